/*
 * Holds one paracha's name, image references and category.
 */
package com.draviza.inviterlatorahdansnotrevie

data class Paracha(val nom: String, val images: List<String>, val categorie: String)

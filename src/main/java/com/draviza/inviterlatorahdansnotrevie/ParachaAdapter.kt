/*
 * Shows each Paracha's nom in one list row and reports the tapped Paracha to the onClick callback.
 * The list is held as given, and the row count and contents always follow it.
 */
package com.draviza.inviterlatorahdansnotrevie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ParachaAdapter(
    private val liste: List<Paracha>,
    private val onClick: (Paracha) -> Unit
) : RecyclerView.Adapter<ParachaAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textParachaName: TextView = view.findViewById(R.id.text_paracha_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_paracha, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paracha = liste[position]
        holder.textParachaName.text = paracha.nom
        // The listener captures the bound Paracha rather than the position, so a recycled row
        // reports whichever item it was last bound to.
        holder.itemView.setOnClickListener { onClick(paracha) }
    }

    override fun getItemCount() = liste.size
}

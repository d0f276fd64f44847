/*
 * Shows a fixed list of DNS entries as text rows built in code with the OptionText style, not
 * inflated from a layout. The list is given once at construction and never replaced.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.purplesdk.sdkmodels.DnsModel
import com.example.purpleiptv.R

/** The config's DNS list, one title a row; a click picks that DNS. */
class DnsListAdapter(
    private val dnsList: List<DnsModel>,
    private val onItemClick: (DnsModel) -> Unit
) : RecyclerView.Adapter<DnsListAdapter.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount(): Int = dnsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context, null, 0, R.style.OptionText))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dns = dnsList[position]
        holder.title.text = dns.mDnsTitle
        // The listener captures this position's entry, so rebinding a recycled row also rebinds
        // its click.
        holder.title.setOnClickListener { onItemClick(dns) }
    }
}

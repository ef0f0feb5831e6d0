/*
 * Shows headers and firmware bodies in one list. Each item's class picks its view type, and that
 * view type picks the holder to inflate. Body holders get the action handler and the bottle.
 * updateData diffs the new list against the current one, replaces the contents, and then
 * dispatches the changes.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.databinding.SecretSettingsFirmwareBodyBinding
import velnora.com.tellarix.hidrateandroid.databinding.SecretSettingsFirmwareHeaderBinding
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

/**
 * These view type values link getItemViewType to onCreateViewHolder, so the two must stay in step.
 */
private const val ELEMENT_HEADER = 1
private const val ELEMENT_BODY = 2

class SecretSettingsFirmwareAdapter(private val secretSettingsFirmwareActionHandler: (SecretSettingsFirmwareAction) -> Unit,
                                    private val tellarixBottle: TellarixBottle) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * This list is the adapter's only data and changes only in updateData.
   */
  private val elements = ArrayList<SecretSettingsFirmwareItem>()

  override fun getItemViewType(position: Int): Int {
    return when (elements[position]) {
      is SecretSettingsFirmwareItem.Header -> ELEMENT_HEADER
      is SecretSettingsFirmwareItem.Body -> ELEMENT_BODY
    }.exhaustive
  }

  /**
   * Any view type other than the two constants throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      when (viewType) {
        ELEMENT_BODY -> SecretSettingsFirmwareBodyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false).let {
          SecretSettingsBodyViewHolder(
              binding = it, actionHandler = secretSettingsFirmwareActionHandler,
              tellarixBottle = tellarixBottle
          )
        }
        ELEMENT_HEADER -> SecretSettingsFirmwareHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false).let {
          SecretSettingsHeaderViewHolder(binding = it)
        }
        else -> throw IllegalArgumentException("Creating unknown holder")
      }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Binding is skipped when the holder reports NO_POSITION.
    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
      // The casts hold because getItemViewType gave a holder of this kind to an item of the
      // matching class at this position.
      when (holder) {
        is SecretSettingsHeaderViewHolder -> holder.bind(elements[position] as SecretSettingsFirmwareItem.Header)
        is SecretSettingsBodyViewHolder -> holder.bind(elements[position] as SecretSettingsFirmwareItem.Body)
        else -> throw IllegalArgumentException("Binding unknown holder")
      }.exhaustive
    }
  }

  override fun getItemCount(): Int = elements.size

  fun updateData(newData: List<SecretSettingsFirmwareItem>) {
    // The callback holds this same elements list as its old list, so the diff must finish before
    // elements is cleared.
    val result = DiffUtil.calculateDiff(SecretSettingsDiffUtil(elements, newData))
    elements.clear()
    elements.addAll(newData)
    // Updates are sent only after the contents are replaced, so the notifications match
    // getItemCount.
    result.dispatchUpdatesTo(this)
  }
}

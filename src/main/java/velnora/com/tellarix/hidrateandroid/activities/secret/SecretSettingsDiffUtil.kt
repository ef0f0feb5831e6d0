/*
 * Gives DiffUtil the old and new firmware lists, using equals for both identity and contents.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import androidx.recyclerview.widget.DiffUtil

class SecretSettingsDiffUtil(private val oldList: List<SecretSettingsFirmwareItem>,
                             private val newList: List<SecretSettingsFirmwareItem>)
  : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldList.count()
  override fun getNewListSize(): Int = newList.count()
  /**
   * A changed item is not the same item, so DiffUtil reports it as a removal plus an insertion.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      areContentsTheSame(oldPosition = oldItemPosition,
          newPosition = newItemPosition)

  override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
      oldList[oldPosition] ==
          newList[newPosition]
}

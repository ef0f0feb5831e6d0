/*
 * Shows a firmware list header row: the bottle's configured icon and its name.
 */
package velnora.com.tellarix.hidrateandroid.activities.secret

import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.databinding.SecretSettingsFirmwareHeaderBinding

class SecretSettingsHeaderViewHolder(
    private val binding: SecretSettingsFirmwareHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both views are overwritten on every call, so a recycled holder shows none of its previous
     * bottle.
     */
    fun bind(secretSettingsFirmwareItem: SecretSettingsFirmwareItem.Header) {
        binding.secretSettingsFirmwareHeaderImage.setImageResource(
            secretSettingsFirmwareItem.bottle.bottleConfiguration.bottleIconRes
        )
        binding.secretSettingsFirmwareHeaderText.text = secretSettingsFirmwareItem.bottle.name
    }
}

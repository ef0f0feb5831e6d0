package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that tells its listener when the back key closes the keyboard while editing, so
 * the screen can save what was typed.
 */
class CustomEditText : AppCompatEditText {

    interface CustomEditTextInterface {
        fun onBackButtonPressed()
    }

    @JvmField
    var listener: CustomEditTextInterface? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            listener?.onBackButtonPressed()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}

/*
 * Rewrites the amount field's text on each edit so it stays a short decimal amount. A leading
 * separator gets a 0, extra or late separators are removed, and three bare digits gain a decimal
 * separator before the last digit. A separator left at the end by a deletion is dropped. Each
 * rewrite moves the cursor to the end.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import com.fenvevo.designlib.circuitui.components.SumUpTextField
import java.text.DecimalFormatSymbols

class AmountTextWatcher(private val amountField: SumUpTextField) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        if (charSequence.isNullOrEmpty()) return

        if(isSeparator(charSequence.first())) {
            amountField.inputField.setText("0" + charSequence)
            amountField.inputField.setSelection(amountField.inputField.text.toString().length)
            return
        }

        if (charSequence.length > 1 && isSeparator(charSequence[1])) {
            amountField.d("5")
        } else {
            amountField.d("6")
        }

        var count = 0
        // count is increased for every separator, so a separator is removed if it is not the first
        // one or if it sits past index 2; for example "1,2," loses the comma at index 3.
        charSequence.forEachIndexed { index, ch ->
            if (isSeparator(ch) && (++count > 1 || index > 2)) {
                amountField.inputField.setText(charSequence.toString().removeRange(index, index + 1))
                amountField.inputField.setSelection(amountField.inputField.text.toString().length)
            }
        }

        // Three digits without a separator: insert the decimal separator before the last digit
        if (charSequence.length == 3 &&
                count == 0 &&
                !endsWithSeparator(charSequence)) {

            // Built from the field's current text, with the separator taken from the default
            // locale rather than from what was typed.
            val result = StringBuffer(amountField.inputField.text)
                    .insert(amountField.inputField.length() - 1, DecimalFormatSymbols.getInstance().decimalSeparator)
                    .toString()

            amountField.inputField.setText(result)
            amountField.inputField.setSelection(amountField.inputField.text.toString().length)
        }

        if (endsWithSeparator(charSequence)) {

            // Start equals the length only after a deletion at the end: deleting the 3 of "12,3"
            // leaves "12," with start 3, trimmed to "12"; deleting the 2 of "1,2" leaves "1," with
            // start 2, trimmed to "1".
            if (i == 3 && charSequence.length == 3 || i == 2 && charSequence.length == 2) {
                val charCount = charSequence.length - 1
                amountField.inputField.setText(charSequence.subSequence(0, 0.coerceAtLeast(charCount)))
                amountField.inputField.setSelection(amountField.inputField.text.toString().length)
            }
        }
    }

    private fun endsWithSeparator(charSequence: CharSequence) = isSeparator(charSequence.last())

    private fun isSeparator(char: Char) = char == '.' || char == ','

    override fun afterTextChanged(editable: Editable?) {}
}

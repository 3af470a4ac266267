/*
 * Pushes TcViewModel state into TcScreen's views; TcScreen observes navigationEvents with kind 0
 * and loading with kind 1.
 */
package app.defaultscreen

import android.text.Html
import app.text.StringFormatting
import com.wellarix.extension.setVisible

// Kind 0 shows the terms text, any other kind applies the loading state
class TcViewUpdater(val screen: TcScreen, val kind: Int) : Function1<Any, Unit> {
            override fun invoke(p1: Any) {
                when (kind) {
                    0 -> screen.binding.explanation.text = Html.fromHtml(StringFormatting.prepareHtml(p1 as String), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
                    else -> {
                        val isLoading = p1 as Boolean
                        screen.binding.progress.setVisible(isLoading)
                        // The button shows only when idle and the box is checked: when not loading
                        // with the box unchecked it stays hidden, and the box is disabled while
                        // loading so it cannot be toggled.
                        screen.binding.continueButton.setVisible(!isLoading && screen.binding.acceptCheckBox.isChecked)
                        screen.binding.acceptCheckBox.isEnabled = !isLoading
                    }
                }
            }
        }

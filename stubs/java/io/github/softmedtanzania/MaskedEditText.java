// Stand-in for MaskedEditText (io.github.softmedtanzania, not served here): an EditText that formats input by a mask.
package io.github.softmedtanzania;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose text follows a mask: each {@code notMaskedSymbol} (default '*') of the mask
 * takes one typed character, the other mask characters are inserted as typed. The layout
 * attributes "mask" and "notMaskedSymbol" set them; without a mask the text is left as is.
 */
public class MaskedEditText extends AppCompatEditText {

    private String mask;
    private char notMaskedSymbol = '*';
    private boolean editing;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("mask".equals(name)) {
                mask = attrs.getAttributeValue(i);
            } else if ("notMaskedSymbol".equals(name)) {
                String value = attrs.getAttributeValue(i);
                if (value != null && !value.isEmpty()) {
                    notMaskedSymbol = value.charAt(0);
                }
            }
        }
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing || mask == null || mask.isEmpty()) {
                    return;
                }
                String formatted = format(raw(s.toString()));
                if (!formatted.equals(s.toString())) {
                    editing = true;
                    s.replace(0, s.length(), formatted);
                    editing = false;
                }
            }
        });
    }

    public String getMask() {
        return mask;
    }

    /** Sets the mask and formats the current text by it. */
    public void setMask(String mask) {
        String raw = getRawText();
        this.mask = mask;
        setText(raw);
    }

    public char getNotMaskedSymbol() {
        return notMaskedSymbol;
    }

    /** The typed characters, without the mask's own characters. */
    public String getRawText() {
        Editable text = getText();
        return raw(text == null ? "" : text.toString());
    }

    private String raw(String text) {
        if (mask == null || mask.isEmpty()) {
            return text;
        }
        StringBuilder raw = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            while (m < mask.length() && mask.charAt(m) != notMaskedSymbol && mask.charAt(m) != c) {
                m++;
            }
            if (m < mask.length() && mask.charAt(m) != notMaskedSymbol && mask.charAt(m) == c) {
                m++;
                continue;
            }
            raw.append(c);
            if (m < mask.length()) {
                m++;
            }
        }
        return raw.toString();
    }

    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int m = 0; m < mask.length() && r < raw.length(); m++) {
            char c = mask.charAt(m);
            if (c == notMaskedSymbol) {
                out.append(raw.charAt(r++));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}

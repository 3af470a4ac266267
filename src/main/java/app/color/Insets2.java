/*
 * Immutable left, top, right and bottom insets that convert to and from android.graphics.Insets.
 * of() returns the shared ZERO when all four edges are zero; equals and hashCode compare by value,
 * so an all-zero instance from the public constructor still equals ZERO.
 */
package app.color;

import android.graphics.Insets;

import app.text.ToStringHelper;

public final class Insets2 {
    public static final Insets2 ZERO = new Insets2(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Per-edge maximum: (1,5,0,2) and (3,2,0,2) give (3,5,0,2); going through of() yields ZERO
     * when both inputs are zero.
     */
    public static Insets2 max(Insets2 first, Insets2 second) {
        return of(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    /**
     * Passes the four edges in left, top, right, bottom order to
     * ButtonActionListener.createInsets.
     */
    public Insets toPlatform() {
        return ButtonActionListener.createInsets(this.left, this.top, this.right, this.bottom);
    }

    public static Insets2 of(int left, int top, int right, int bottom) {
        return left == 0 && top == 0 && right == 0 && bottom == 0 ? ZERO : new Insets2(left, top, right, bottom);
    }

    public static Insets2 fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && Insets2.class == o.getClass()) {
            Insets2 other = (Insets2) o;
            if (this.bottom != other.bottom) {
                return false;
            } else if (this.left != other.left) {
                return false;
            } else if (this.right != other.right) {
                return false;
            } else {
                return this.top == other.top;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines exactly the four fields that equals compares, so equal insets hash equally.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label reads Insets, not the class name.
        builder.append("Insets{left=");
        builder.append(this.left);
        builder.append(", top=");
        builder.append(this.top);
        builder.append(", right=");
        builder.append(this.right);
        builder.append(", bottom=");
        return ToStringHelper.appendAndBuild(builder, this.bottom, '}');
    }
}

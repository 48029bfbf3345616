/*
 * Holds immutable brush settings: color, radius, hardness and a step size derived from the radius.
 * The class can be written to and read from an Android Parcel, and equals and hashCode both cover
 * all four fields.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Brush implements Parcelable {

    public final int color;

    public final double radius;

    public final double hardness;

    public final double stepSize;

    public Brush(double radius, double hardness, int color) {
        this.color = color;
        // Clamps very small radii to a floor, so an input of 0 or -3 is stored as 0.00001.
        this.radius = radius < 0.00001 ? 0.00001 : radius;
        this.hardness = hardness;
        // Derived from the constructor argument, not from the clamped field. For example, radius
        // 20 gives 2.0, while radius -5 gives max(-0.5, 1e-6) = 1e-6.
        stepSize = Math.max(radius / 10, 1e-6);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Brush brush = (Brush) o;

        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // doubleToLongBits values used in hashCode.
        if (Double.compare(brush.radius, radius) != 0) return false;
        if (Double.compare(brush.hardness, hardness) != 0) return false;
        if (Double.compare(brush.stepSize, stepSize) != 0) return false;
        return color == brush.color;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(radius);
        // Folds the 64-bit pattern into 32 bits by XORing its upper half into its lower half.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(hardness);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(stepSize);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + color;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (radius, hardness, stepSize, color) must match the read order in
        // Brush(Parcel).
        dest.writeDouble(radius);
        dest.writeDouble(hardness);
        dest.writeDouble(stepSize);
        dest.writeInt(color);
    }

    /**
     * Assigns the parceled values directly, skipping the radius floor and the stepSize derivation,
     * so the values come back exactly as they were written.
     */
    public Brush(Parcel in) {
        radius = in.readDouble();
        hardness = in.readDouble();
        stepSize = in.readDouble();
        color = in.readInt();
    }

    public static final Creator<Brush> CREATOR = new Creator<Brush>() {
        @Override
        public Brush createFromParcel(Parcel source) {
            return new Brush(source);
        }

        @Override
        public Brush[] newArray(int size) {
            return new Brush[size];
        }
    };
}

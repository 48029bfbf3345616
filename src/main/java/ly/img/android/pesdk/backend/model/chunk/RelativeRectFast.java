/*
 * Keeps a rectangle as fractions of a reference range, converts it to and from absolute pixel
 * rectangles, and edits it in relative space. Each absolute input or output goes through setRef
 * first, which stores an offset and scale, and then through the cX/cY pair: absolute = relative *
 * scale + offset. setRef overwrites that shared reference, so later conversions use whichever
 * range was passed last, and a null or degenerate range leaves the previous one in place. Geometry
 * operations such as intersect, union, offset and sort work on the stored fractions only. The
 * rectangle can also be written to and rebuilt from a Parcel.
 */
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.PrintWriter;

/**
 * Rectangle stored in coordinates relative to a reference range.
 */
public class RelativeRectFast implements Parcelable {
  /**
   * Edge positions in relative units, where 0 and 1 map to the start and end of the reference
   * range on each axis.
   */
  protected double left = 0;
  protected double top = 0;
  protected double right = 0;
  protected double bottom = 0;

  /**
   * Reference range as an offset and a size per axis; the defaults (offset 0, scale 1) make
   * relative and absolute values equal until setRef replaces them.
   */
  protected double rangeOffsetX = 0;
  protected double rangeOffsetY = 0;
  protected double rangeScaleX = 1;
  protected double rangeScaleY = 1;

  /**
   * Width divided by height of the last reference range, kept with the rectangle so that
   * aspect-sensitive callers can rescale it.
   */
  protected double sourceAspect = 1;

  /**
   * Stores the range as the reference and then turns each absolute edge into a fraction of it, so
   * the reference must be set before the cX/cY calls.
   */
  public RelativeRectFast(RectF range, float left, float top, float right, float bottom) {
    this.setRef(range);
    this.left = this.cX(left);
    this.right = this.cX(right);

    this.top = this.cY(top);
    this.bottom = this.cY(bottom);
  }

  public RelativeRectFast(Rect range, float left, float top, float right, float bottom) {
    this.setRef(range);
    this.left = this.cX(left);
    this.right = this.cX(right);

    this.top = this.cY(top);
    this.bottom = this.cY(bottom);
  }

  /**
   * A null rect gives an all-zero rectangle, which isEmpty reports as empty; the reference is
   * still taken from range.
   */
  public RelativeRectFast(RectF range, Rect rect) {
    this.setRef(range);
    if(rect == null) {
      this.left = this.top = this.right = this.bottom = 0;
    } else {
      this.left = this.cX(rect.left);
      this.right = this.cX(rect.right);

      this.top = this.cY(rect.top);
      this.bottom = this.cY(rect.bottom);
    }
  }

  public RelativeRectFast(RectF range, RectF rect) {
    this.setRef(range);
    if (rect == null) {
      this.left = this.top = this.right = this.bottom = 0;
    } else {
      this.left = this.cX(rect.left);
      this.right = this.cX(rect.right);

      this.top = this.cY(rect.top);
      this.bottom = this.cY(rect.bottom);
    }
  }

  public RelativeRectFast(Rect range, RectF rect) {
    this.setRef(range);
    if(rect == null) {
      this.left = this.top = this.right = this.bottom = 0;
    } else {
      this.left = this.cX(rect.left);
      this.right = this.cX(rect.right);

      this.top = this.cY(rect.top);
      this.bottom = this.cY(rect.bottom);
    }
  }

  public RelativeRectFast(Rect range, Rect rect) {
    this.setRef(range);
    if (rect == null) {
      this.left = this.top = this.right = this.bottom = 0;
    } else {
      this.left = this.cX(rect.left);
      this.right = this.cX(rect.right);

      this.top = this.cY(rect.top);
      this.bottom = this.cY(rect.bottom);
    }
  }

  public RelativeRectFast() {

  }

  /**
   * Absolute to relative on x: with a reference left 100 and width 200, the value 150 becomes (150
   * - 100) / 200 = 0.25.
   */
  private double cX(float val) {
    return (((double) val) - rangeOffsetX) / rangeScaleX;
  }

  private double cY(float val) {
    return (((double) val) - rangeOffsetY) / rangeScaleY;
  }

  /**
   * Relative to absolute on x, the inverse of the float overload; an argument's static type picks
   * the direction, so a double field maps out to pixels and a float maps in.
   */
  private float cX(double val) {
     return (float) (val * rangeScaleX + rangeOffsetX);
  }

  private float cY(double val) {
    return (float) (val * rangeScaleY + rangeOffsetY);
  }

  /**
   * Same mapping as the double cX, but the result stays double so roundOut rounds before any float
   * narrowing.
   */
  private double sX(double val) {
    return val * rangeScaleX + rangeOffsetX;
  }

  private double sY(double val) {
    return val * rangeScaleY + rangeOffsetY;
  }

  public double bottom() {
    return this.bottom;
  }

  public final double centerX() {
    return (this.left + this.right) / 2;
  }

  public final double centerY() {
    return (this.top + this.bottom) / 2;
  }

  /**
   * Half-open test: the left and top edges count as inside, and the right and bottom edges do not;
   * an empty rectangle contains nothing.
   */
  public boolean contains(double x, double y) {
    return !this.isEmpty() && (x) >= this.left && (x) < this.right && (y) >= this.top && (y) < this.bottom;
  }

  /**
   * Containment of a rectangle includes shared edges, unlike the point test above.
   */
  public boolean contains(double left, double top, double right, double bottom) {
    return !this.isEmpty() && this.left <= left && this.top <= top && this.right >= right && this.bottom >= bottom;
  }

  public boolean contains(RelativeRectFast r) {
    return this.contains(r.left, r.top, r.right, r.bottom);
  }

  /**
   * Ratio of this rectangle's source aspect to another aspect; with sourceAspect 2 and fromAspect
   * 1 the result is 2.
   */
  public double convertAspect(double fromAspect) {
    return sourceAspect / fromAspect;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Equality looks at the four edges only; the reference range and sourceAspect are ignored, and
   * hashCode hashes the same four values so the two stay consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RelativeRectFast that = (RelativeRectFast) o;

    if (Double.compare(that.left, left) != 0) return false;
    if (Double.compare(that.top, top) != 0) return false;
    if (Double.compare(that.right, right) != 0) return false;
    return Double.compare(that.bottom, bottom) == 0;

  }

  /**
   * Swaps left and right, so a non-empty rectangle then has left greater than right and isEmpty
   * reports true until sort restores the order.
   */
  public void flipHorizontal() {
    set(this.right, this.top, this.left, this.bottom);
  }

  public void flipVertical() {
    set(this.left, this.bottom, this.right, this.top);
  }

  private double flipAroundCord(double i, double axis) {
    return axis * 2 - i;
  }

  /**
   * Mirrors the vertical span about 0.5 in relative space and swaps the edges so top stays above
   * bottom: top 0.1 and bottom 0.3 become top 0.7 and bottom 0.9.
   */
  public void flipYCords() {
    double temp = top;
    top = flipAroundCord(bottom, 0.5);
    bottom = flipAroundCord(temp, 0.5);
  }

  /**
   * Replaces the stored reference with range and writes the absolute edges into the given
   * MultiRect, which is returned rather than newly created.
   */
  public MultiRect getMultiRect(MultiRect r, Rect range) {
    setRef(range);
    r.set(cX(this.left), cY(this.top), cX(this.right), cY(this.bottom));
    return r;
  }

  /**
   * Also replaces the stored reference, so this read mutates state that later conversions rely on.
   */
  public RectF getRectF(Rect range) {
    setRef(range);
    return new RectF(cX(this.left), cY(this.top), cX(this.right), cY(this.bottom));
  }

  public RectF getRectF(RectF range) {
    setRef(range);
    return new RectF(cX(this.left), cY(this.top), cX(this.right), cY(this.bottom));
  }

  public double getSourceAspect() {
    return sourceAspect;
  }

  @Override
  public int hashCode() {
    int result;
    long temp;
    temp = Double.doubleToLongBits(left);
    result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(top);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(right);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(bottom);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  public final double height() {
    return this.bottom - this.top;
  }

  /**
   * Positive values shrink the rectangle on both sides of each axis; negative values grow it.
   */
  public void inset(double dx, double dy) {
    this.left += dx;
    this.top += dy;
    this.right -= dx;
    this.bottom -= dy;
  }

  /**
   * Only strict overlap counts, so rectangles that merely share an edge return false and leave
   * this one unchanged; otherwise each edge is clamped toward the other rectangle.
   */
  public boolean intersect(double left, double top, double right, double bottom) {
    if (this.left < right && left < this.right && this.top < bottom && top < this.bottom) {
      if (this.left < left)
        this.left = left;
      if (this.top < top)
        this.top = top;
      if (this.right > right)
        this.right = right;
      if (this.bottom > bottom)
        this.bottom = bottom;
      return true;
    }
    return false;

  }

  public boolean intersect(RelativeRectFast r) {
    return intersect(r.left, r.top, r.right, r.bottom);
  }

  /**
   * A zero or negative width or height counts as empty, which includes swapped edges.
   */
  public final boolean isEmpty() {
    return this.left >= this.right || this.top >= this.bottom;
  }

  public double left() {
    return left;
  }

  public void limitTo(double left, double top, double right, double bottom) {
    limitTo(left, top, right, bottom, true);
  }

  /**
   * Clamps each edge into the given bounds without checking overlap, so a rectangle fully outside
   * them ends with left above right or top above bottom.
   */
  public void limitTo(double left, double top, double right, double bottom, boolean em) {
    if (em) {
      RelativeRectFast rr = new RelativeRectFast(left, top, right, bottom, sourceAspect);
      rr.width();
      this.width();
    }
    this.top = Math.max(top, this.top);
    this.left = Math.max(left, this.left);
    this.right = Math.min(right, this.right);
    this.bottom = Math.min(bottom, this.bottom);
  }

  public void offset(double dx, double dy) {
    this.left += dx;
    this.top += dy;
    this.right += dx;
    this.bottom += dy;
  }

  /**
   * Right and bottom are shifted by the old offset before left and top are overwritten; reversing
   * the order would make the shift zero. Moving (0.1,0.1,0.3,0.4) to (0.5,0.5) gives
   * (0.5,0.5,0.7,0.8).
   */
  public void offsetTo(double newLeft, double newTop) {
    this.right += newLeft - this.left;
    this.bottom += newTop - this.top;
    this.left = newLeft;
    this.top = newTop;
  }

  public void printShortString(PrintWriter pw) {
    pw.print('[');
    pw.print(this.left);
    pw.print(',');
    pw.print(this.top);
    pw.print("][");
    pw.print(this.right);
    pw.print(',');
    pw.print(this.bottom);
    pw.print(']');
  }

  public double right() {
    return right;
  }

  public Rect round(RectF range) {
    setRef(range);
    long left = Math.round(this.left);
    long right = Math.round(this.right);
    long top = Math.round(this.top);
    long bottom = Math.round(this.bottom);
    return RectRecycler.obtain((int) cX(left), (int) cY(top), (int) cX(right), (int) cY(bottom));
  }

  public Rect round(Rect range) {
    setRef(range);
    long left = Math.round(this.left);
    long right = Math.round(this.right);
    long top = Math.round(this.top);
    long bottom = Math.round(this.bottom);
    return RectRecycler.obtain((int) cX(left), (int) cY(top), (int) cX(right), (int) cY(bottom));
  }

  /**
   * Maps each edge to absolute coordinates in double precision and rounds it to the nearest
   * integer before building the Rect from RectRecycler.
   */
  public Rect roundOut(RectF range) {
    setRef(range);
    return RectRecycler.obtain((int) (double) Math.round(sX(this.left)), (int) (double) Math.round(sY(this.top)),
        (int) (double) Math.round(sX(this.right)), (int) (double) Math.round(sY(this.bottom)));
  }

  public Rect roundOut(Rect range) {
    setRef(range);
    return RectRecycler.obtain((int) (double) Math.round(sX(this.left)), (int) (double) Math.round(sY(this.top)),
        (int) (double) Math.round(sX(this.right)), (int) (double) Math.round(sY(this.bottom)));
  }

  /**
   * Multiplies all edges about the origin of relative space rather than about the center; 0.5
   * turns (0.2,0.2,0.6,0.6) into (0.1,0.1,0.3,0.3).
   */
  public void scale(double s) {
    top *= s;
    left *= s;
    right *= s;
    bottom *= s;
  }

  /**
   * Rebuilds each edge from the center and half-size, then multiplies the result by s.
   */
  public void scaleInCenter(double s) {
    double centerX = centerX();
    double centerY = centerY();

    double halfWidth = width()/2;
    double halfHeight = height()/2;

    left = (centerX - halfWidth)*s;
    top = (centerY - halfHeight)*s;
    right = (centerX + halfWidth)*s;
    bottom = (centerY + halfHeight)*s;
  }

  /**
   * Assigns relative values directly and does not touch the reference or sourceAspect.
   */
  public void set(double left, double top, double right, double bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /**
   * Same conversion as the matching constructor: reference first, then absolute edges to
   * fractions.
   */
  public void set(RectF range, float left, float top, float right, float bottom) {
    this.setRef(range);
    this.left = this.cX(left);
    this.right = this.cX(right);

    this.top = this.cY(top);
    this.bottom = this.cY(bottom);
  }

  public void set(RectF range, Rect r) {
    this.set(range, r.left, r.top, r.right, r.bottom);
  }

  public void set(Rect range, Rect r) {
    this.set(range, r.left, r.top, r.right, r.bottom);
  }

  public void set(Rect range, float left, float top, float right, float bottom) {
    this.setRef(range);
    this.left = this.cX(left);
    this.right = this.cX(right);

    this.top = this.cY(top);
    this.bottom = this.cY(bottom);

  }

  public void set(RectF range, RectF r) {
    this.set(range, r.left, r.top, r.right, r.bottom);
  }

  public void set(Rect range, RectF r) {
    this.set(range, r.left, r.top, r.right, r.bottom);
  }

  /**
   * Copies only the four edges; the reference range and sourceAspect of this object stay as they
   * were.
   */
  public void set(RelativeRectFast src) {
    this.left = src.left;
    this.top = src.top;
    this.right = src.right;
    this.bottom = src.bottom;
  }

  public void setEmpty() {
    this.bottom = this.top = this.right = this.left = 0;
  }

  /**
   * Writes the overlap of a and b into this rectangle only when they strictly overlap; on false
   * this rectangle keeps its previous values.
   */
  public boolean setIntersect(RelativeRectFast a, RelativeRectFast b) {
    if (a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom) {
      this.left = Math.max(a.left, b.left);
      this.top = Math.max(a.top, b.top);
      this.right = Math.min(a.right, b.right);
      this.bottom = Math.min(a.bottom, b.bottom);
      return true;
    }
    return false;
  }

  /**
   * A null rect leaves the previous reference untouched. A zero width or height becomes a scale of
   * 1, so cX/cY never divide by zero.
   */
  public void setRef(RectF rect) {
    if (rect != null) {
      this.rangeOffsetX = rect.left;
      this.rangeOffsetY = rect.top;
      this.rangeScaleX =  (rect.width() == 0 ? 1 : rect.width());
      this.rangeScaleY = (rect.height() == 0 ? 1 : rect.height());
      // A zero height forces an aspect of 1, because width/height would otherwise be infinite or
      // NaN.
      if(rect.height() == 0) {
        this.sourceAspect = 1;
      } else {
        this.sourceAspect = (double) rect.width() / rect.height();
      }
    }
  }

  public void setRef(Rect rect) {
    // Unlike the RectF version, a range with zero or negative size is ignored entirely, so the
    // previous offset, scale and aspect remain.
    if (rect != null && rect.width() > 0 && rect.height() > 0) {
      this.rangeOffsetX = rect.left;
      this.rangeOffsetY = rect.top;
      this.rangeScaleX = (double) (rect.width() == 0 ? 1 : rect.width());
      this.rangeScaleY = (double) (rect.height() == 0 ? 1 : rect.height());
      this.sourceAspect = (double) rect.width() / rect.height();
    }
  }

  /**
   * Skips non-positive sizes the same way; a width 400 and height 200 set scales 400 and 200 and
   * an aspect of 2.
   */
  public void setRef(double left, double top, double width, double height) {
    if (width > 0 && height > 0) {
      this.rangeOffsetX = left;
      this.rangeOffsetY = top;
      this.rangeScaleX = width == 0 ? 1 : width;
      this.rangeScaleY = height == 0 ? 1 : height;
      this.sourceAspect = width / height;
    }
  }

  public void setSourceAspect(double sourceAspect) {
    this.sourceAspect = sourceAspect;
  }

  /**
   * Like equals, but each edge may differ by up to 1e-3 in relative units, and the reference range
   * and aspect are not compared.
   */
  public boolean similar(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RelativeRectFast that = (RelativeRectFast) o;
    float epsilon = 1E-3f;
    if (Math.abs(that.left - left) > epsilon) return false;
    if (Math.abs(that.top - top) > epsilon) return false;
    if (Math.abs(that.right - right) > epsilon) return false;
    return Math.abs(that.bottom - bottom) <= epsilon;
  }

  public boolean similarValues(double aLeft, double aTop, double aRight, double aBottom) {
    float epsilon = 1E-3f;
    if (Math.abs(aLeft - left) > epsilon) return false;
    if (Math.abs(aTop - top) > epsilon) return false;
    if (Math.abs(aRight - right) > epsilon) return false;
    return Math.abs(aBottom - bottom) <= epsilon;
  }

  /**
   * Swaps reversed edges so that left is at most right and top is at most bottom, for example
   * after flipHorizontal.
   */
  public void sort() {
    if (this.left > this.right) {
      double temp = this.left;
      this.left = this.right;
      this.right = temp;
    }
    if (this.top > this.bottom) {
      double temp = this.top;
      this.top = this.bottom;
      this.bottom = temp;
    }
  }

  public String toShortString() {
    return this.toShortString(new StringBuilder(32));
  }

  /**
   * Clears the supplied builder first, so a reused builder does not collect output from earlier
   * calls.
   */
  public String toShortString(StringBuilder sb) {
    sb.setLength(0);
    sb.append('[');
    sb.append(this.left);
    sb.append(',');
    sb.append(this.top);
    sb.append("][");
    sb.append(this.right);
    sb.append(',');
    sb.append(this.bottom);
    sb.append(']');
    return sb.toString();
  }

  @Override
  public String toString() {
    return "RelativeRect(" + left + ", " + top + ", " +
        right + ", " + bottom + ")";
  }

  public double top() {
    return top;
  }

  /**
   * Re-expresses this rectangle relative to another relative rectangle: with position
   * (0.2,0.2,0.6,0.6), the edges 0.3 and 0.5 become (0.3-0.2)/0.4 = 0.25 and 0.75.
   */
  public RelativeRectFast translateCoordinateSystem(RelativeRectFast position) {
    double rootWith = position.width();
    double rootLeft = position.left;
    double rootHeight = position.height();
    double rootTop = position.top;

    // A position with zero width or height has no usable scale, so an all-zero rectangle with
    // aspect 1 is returned.
    if (rootWith != 0 && rootHeight != 0) {
      double left = (this.left - rootLeft) / rootWith;
      double top = (this.top - rootTop) / rootHeight;
      double right = (this.right - rootLeft) / rootWith;
      double bottom = (this.bottom - rootTop) / rootHeight;
      // The new aspect divides this source aspect by the position's width/height ratio in relative
      // units.
      double rootARatio = position.width() / position.height();
      double aRatio = this.sourceAspect / rootARatio;

      return new RelativeRectFast(left, top, right, bottom, aRatio);
    } else {
      return new RelativeRectFast(0, 0, 0, 0, 1);
    }
  }

  /**
   * Grows the rectangle to include the point; for each axis at most one edge moves, chosen by
   * which side the point falls on.
   */
  public void union(double x, double y) {
    if (x < left) {
      left = x;
    } else if (x > right) {
      right = x;
    }

    if (y < top) {
      top = y;
    } else if (y > bottom) {
      bottom = y;
    }
  }

  /**
   * An empty argument is ignored, and an empty receiver is replaced by the argument instead of
   * being merged.
   */
  public void union(double left, double top, double right, double bottom) {
    if ((left < right) && (top < bottom)) {
      if ((this.left < this.right) && (this.top < this.bottom)) {
        if (this.left > left) {
          this.left = left;
        }
        if (this.top > top) {
          this.top = top;
        }
        if (this.right < right) {
          this.right = right;
        }
        if (this.bottom < bottom) {
          this.bottom = bottom;
        }
      } else {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
      }
    }
  }

  public void union(RelativeRectFast r) {
    union(r.left, r.top, r.right, r.bottom);
  }

  public final double width() {
    return this.right - this.left;
  }

  /**
   * Boxes each double and writes it in a fixed order; the Parcel constructor must read the nine
   * values in exactly this order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(this.left);
    dest.writeSerializable(this.top);
    dest.writeSerializable(this.right);
    dest.writeSerializable(this.bottom);
    dest.writeSerializable(this.rangeOffsetX);
    dest.writeSerializable(this.rangeOffsetY);
    dest.writeSerializable(this.rangeScaleX);
    dest.writeSerializable(this.rangeScaleY);
    dest.writeSerializable(this.sourceAspect);
  }

  /**
   * Unboxes the nine values in the order writeToParcel wrote them.
   */
  public RelativeRectFast(Parcel in) {
    this.left = (Double) in.readSerializable();
    this.top = (Double) in.readSerializable();
    this.right = (Double) in.readSerializable();
    this.bottom = (Double) in.readSerializable();
    this.rangeOffsetX = (Double) in.readSerializable();
    this.rangeOffsetY = (Double) in.readSerializable();
    this.rangeScaleX = (Double) in.readSerializable();
    this.rangeScaleY = (Double) in.readSerializable();
    this.sourceAspect = (Double) in.readSerializable();
  }

  public static final Parcelable.Creator<RelativeRectFast> CREATOR = new Parcelable.Creator<RelativeRectFast>() {
    @Override
    public RelativeRectFast createFromParcel(Parcel source) {
      return new RelativeRectFast(source);
    }

    @Override
    public RelativeRectFast[] newArray(int size) {
      return new RelativeRectFast[size];
    }
  };

  /**
   * Copies the edges and sourceAspect but not the reference range, which keeps the defaults of
   * offset 0 and scale 1.
   */
  public RelativeRectFast(RelativeRectFast r) {
    if(r == null)
      left = top = right = bottom = 0;
    else {
      this.top = r.top;
      this.left = r.left;
      this.right = r.right;
      this.bottom = r.bottom;
      this.sourceAspect = r.sourceAspect;
    }
  }

  /**
   * Takes relative edges directly plus the aspect to record; no reference is set.
   */
  public RelativeRectFast(double x1, double y1, double x2, double y2, double sRatio) {
    this.left = x1;
    this.top = y1;
    this.right = x2;
    this.bottom = y2;
    this.sourceAspect = sRatio;
  }

  /**
   * Fits a source size inside a destination while keeping its proportions, and returns the fitted
   * area as fractions of the destination. Any zero size yields the full range (0,0,1,1).
   */
  public static RelativeRectFast getRelativeRectCenterInside(float srcWidth, float srcHeight, float dstWidth, float dstHeight) {
    RelativeRectFast r;

    if (srcWidth == 0 || srcHeight == 0 || dstWidth == 0 || dstHeight == 0) {
      r = new RelativeRectFast(0, 0, 1, 1, 1);
    } else {
      double newWidth = srcWidth;
      double newHeight = srcHeight;

      double hRatio = dstWidth / newWidth;
      double vRatio = dstHeight / newHeight;

      if (srcWidth != 0 || srcHeight != 0) {
        // The smaller ratio decides which side fills the destination: 200x100 into 100x100 gives
        // hRatio 0.5 and vRatio 1, so the width fills and the height becomes 50.
        if (hRatio <= vRatio) {
          newHeight = (newHeight * dstWidth) / newWidth;
          newWidth = dstWidth;
        } else {
          newWidth = (newWidth * dstHeight) / newHeight;
          newHeight = dstHeight;
        }
      }

      double x = 0;
      double y = 0;

      // The free space on the axis that was not filled is split equally on both sides: in the
      // example y = (100 - 50) / 2 = 25, which gives (0, 0.25, 1, 0.75) with aspect 1.
      if (newWidth == dstWidth) {
        y = (dstHeight - newHeight) / 2;
      } else if (newHeight == dstHeight) {
        x = (dstWidth - newWidth) / 2;
      } else {
        x = (dstWidth - newWidth) / 2;
        y = (dstHeight - newHeight) / 2;
      }

      r = new RelativeRectFast(x / dstWidth,
        y / dstHeight,
        (x + newWidth) / dstWidth, (y + newHeight) / dstHeight,
        (double) dstWidth / dstHeight);
    }

    return r;
  }

  /**
   * Strict overlap test that changes neither rectangle; shared edges do not count.
   */
  public static boolean intersects(RelativeRectFast a, RelativeRectFast b) {
    return (a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom);
  }

  public boolean intersects(double left, double top, double right, double bottom) {
    return (this.left < right && left < this.right && this.top < bottom && top < this.bottom);
  }

  /**
   * Like getMultiRect, it replaces the stored reference, but the result comes from
   * MultiRect.obtain instead of a caller-supplied object.
   */
  public MultiRect obtainMultiRect(MultiRect range) {
    setRef(range);
    return MultiRect.obtain(cX(this.left), cY(this.top), cX(this.right), cY(this.bottom));
  }

  public MultiRect obtainMultiRect(Rect range) {
    setRef(range);
    return MultiRect.obtain(cX(this.left), cY(this.top), cX(this.right), cY(this.bottom));
  }

  // Only width and height define the reference range; x and y are ignored.
  public MultiRect obtainMultiRect(int x, int y, int width, int height) {
    setRef(0, 0, width, height);
    return MultiRect.obtain(cX(this.left), cY(this.top), cX(this.right), cY(this.bottom));
  }

  // Only width and height define the reference range; x and y are ignored.
  public MultiRect obtainMultiRect(double x, double y, double width, double height) {
    setRef(0, 0, width, height);
    return MultiRect.obtain(cX(this.left), cY(this.top), cX(this.right), cY(this.bottom));
  }
}

/*
 * Describes a region of a zxing BitMatrix by four corner points and caches its integer min and max
 * x and y. In the code, topLeft and topRight form the low-x side, and bottomLeft and bottomRight
 * form the high-x side. If one side is missing, it is rebuilt at the image edge. Instances are
 * never changed after construction. merge and expand each build a new box through the main
 * constructor, which recomputes the bounds.
 */
package app.stats;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

public final class BoundingBox {

    private final BitMatrix image;
    private final ResultPoint topLeft;
    private final ResultPoint topRight;
    private final ResultPoint bottomLeft;
    private final ResultPoint bottomRight;
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;

    public BoundingBox(BitMatrix image,
                       ResultPoint topLeft, ResultPoint topRight,
                       ResultPoint bottomLeft, ResultPoint bottomRight)
            throws NotFoundException {

        // A pair counts as missing if either of its points is null. If both pairs are missing,
        // NotFoundException is thrown.
        boolean leftUnspecified = topLeft == null || topRight == null;
        boolean rightUnspecified = bottomLeft == null || bottomRight == null;
        if (leftUnspecified && rightUnspecified) {
            throw NotFoundException.getNotFoundInstance();
        }
        // A missing low-x side is placed at x = 0, reusing the other side's y values. For example,
        // bottomLeft (50,10) and bottomRight (50,90) give topLeft (0,10) and topRight (0,90).
        if (leftUnspecified) {
            topLeft = new ResultPoint(0, bottomLeft.getY());
            topRight = new ResultPoint(0, bottomRight.getY());
        } else if (rightUnspecified) {
            // A missing high-x side is placed at the last column. With width 100, topLeft (20,10)
            // gives bottomLeft (99,10).
            bottomLeft = new ResultPoint(image.getWidth() - 1, topLeft.getY());
            bottomRight = new ResultPoint(image.getWidth() - 1, topRight.getY());
        }

        this.image = image;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        // The float coordinates are truncated by the int cast, so 3.7 becomes 3. minY comes from
        // topLeft and bottomLeft, and maxY comes from topRight and bottomRight.
        this.minX = (int) Math.min(topLeft.getX(), topRight.getX());
        this.maxX = (int) Math.max(bottomLeft.getX(), bottomRight.getX());
        this.minY = (int) Math.min(topLeft.getY(), bottomLeft.getY());
        this.maxY = (int) Math.max(topRight.getY(), bottomRight.getY());
    }

    /**
     * Reuses the same image and point references rather than creating new points.
     */
    public BoundingBox(BoundingBox boundingBox) {
        this.image = boundingBox.image;
        this.topLeft = boundingBox.getTopLeft();
        this.topRight = boundingBox.getTopRight();
        this.bottomLeft = boundingBox.getBottomLeft();
        this.bottomRight = boundingBox.getBottomRight();
        this.minX = boundingBox.getMinX();
        this.maxX = boundingBox.getMaxX();
        this.minY = boundingBox.getMinY();
        this.maxY = boundingBox.getMaxY();
    }

    /**
     * If either box is null the other is returned as is, so two nulls give null. Otherwise the
     * low-x side comes from leftBox and the high-x side from rightBox.
     */
    public static BoundingBox merge(BoundingBox leftBox, BoundingBox rightBox) throws NotFoundException {
        if (leftBox == null) {
            return rightBox;
        }
        if (rightBox == null) {
            return leftBox;
        }
        return new BoundingBox(
                leftBox.image, leftBox.topLeft, leftBox.topRight, rightBox.bottomLeft, rightBox.bottomRight);
    }

    /**
     * Grows the box along y only. left lowers the y of topLeft (or bottomLeft when expandTop is
     * false), and right raises the y of topRight (or bottomRight). An amount of zero or less
     * leaves that point unchanged.
     */
    public BoundingBox expand(int left, int right, boolean expandTop) throws NotFoundException {
        ResultPoint topLeftPoint = topLeft;
        ResultPoint topRightPoint = topRight;
        ResultPoint bottomLeft = this.bottomLeft;
        ResultPoint bottomRightPoint = bottomRight;
        if (left > 0) {
            ResultPoint r = expandTop ? this.topLeft : this.bottomLeft;
            // Clamped at row 0. For example, y = 5 with left = 8 gives -3, which becomes 0.
            int y = (int) r.getY() - left;
            if (y < 0) {
                y = 0;
            }
            ResultPoint newPoint = new ResultPoint(r.getX(), y);
            if (expandTop) {
                topLeftPoint = newPoint;
            } else {
                bottomLeft = newPoint;
            }
        }
        if (right > 0) {
            ResultPoint r = expandTop ? this.topRight : this.bottomRight;
            int y = (int) r.getY() + right;
            // Clamped at the last row. For example, height 100, y = 95 and right = 10 give 105,
            // which becomes 99.
            if (y >= image.getHeight()) {
                y = image.getHeight() - 1;
            }
            ResultPoint newPoint = new ResultPoint(r.getX(), y);
            if (expandTop) {
                topRightPoint = newPoint;
            } else {
                bottomRightPoint = newPoint;
            }
        }
        return new BoundingBox(image, topLeftPoint, topRightPoint, bottomLeft, bottomRightPoint);
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public ResultPoint getTopLeft() {
        return topLeft;
    }

    public ResultPoint getTopRight() {
        return topRight;
    }

    public ResultPoint getBottomLeft() {
        return bottomLeft;
    }

    public ResultPoint getBottomRight() {
        return bottomRight;
    }

}

/*
 * Records a polyline as a list of points plus a list of operations, tracking pen position and
 * heading in degrees. lineTo adds a point and a line op, with an arc op first when the heading
 * turns. drawTo replays only the points into a Path through a matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public final ArrayList points = new ArrayList();
    public final ArrayList operations = new ArrayList();
    public float width;
    public float currentX;
    public float currentY;
    public float heading;
    public float endHeading;

    public PathBuilder() {
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void rotateTo(float angle) {
        if (this.heading != angle) {
            // Sweep is the turn from heading to angle, reduced to 0..359. For example, heading 270
            // to angle 0 gives (0 - 270 + 360) % 360 = 90. A turn over 180 adds no arc and leaves
            // heading unchanged.
            float sweep = ((angle - this.heading) + 360.0f) % 360.0f;
            if (!(sweep > 180.0f)) {
                // The arc's bounds collapse to the current point.
                ArcOp arc = new ArcOp(this.currentX, this.currentY, this.currentX, this.currentY);
                arc.startAngle = this.heading;
                arc.sweepAngle = sweep;
                OpWrapper opWrapper = new OpWrapper(arc);
                this.operations.add(opWrapper);
                this.heading = angle;
            }
        }
    }

    public final void drawTo(Matrix matrix, Path path) {
        int size = this.points.size();
        for (int i = 0; i < size; i++) {
            ((PathOp) this.points.get(i)).applyTo(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LinePoint point = new LinePoint();
        point.x = x;
        point.y = y;
        this.points.add(point);
        LineOp line = new LineOp(point, this.currentX, this.currentY);
        // The line's angle plus 270 becomes the new heading. rotateTo runs before the line is
        // added, so any arc op comes before it.
        float angle = line.angle() + 270.0f;
        float angle2 = line.angle() + 270.0f;
        rotateTo(angle);
        this.operations.add(line);
        this.heading = angle2;
        this.currentX = x;
        this.currentY = y;
    }

    public final void reset(float width, float heading, float sweep) {
        this.width = width;
        this.currentX = 0.0f;
        // The pen starts at (0, width). endHeading wraps heading plus sweep at 360; for example,
        // 270 and 180 give 90.
        this.currentY = width;
        this.heading = heading;
        this.endHeading = (heading + sweep) % 360.0f;
        this.points.clear();
        this.operations.clear();
    }
}

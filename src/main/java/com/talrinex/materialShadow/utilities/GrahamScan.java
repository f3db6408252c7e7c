package com.talrinex.materialShadow.utilities;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Stack;

/**
 * Computes the convex hull of a point set with Graham scan; the deque is used as a stack, with the
 * last pushed point on top.
 */
public class GrahamScan {
  // Compute convex hull with Graham Scan algorithm
  private Deque<Point2D> hull = new ArrayDeque<>();

  public GrahamScan(Point2D[] points)
  {
    int n = points.length;
    Point2D[] aux = new Point2D[n];
    System.arraycopy(points, 0, aux, 0, n);
    Arrays.sort(aux);
    // Sorts all but index 0 by polar angle around aux[0], so the pivot stays first. An empty array
    // throws here because aux[0] does not exist.
    Arrays.sort(aux, 1, n, aux[0].POLAR_ORDER);

    hull.push(aux[0]);  // p[0] is first extreme point

    // Find index k1 of first point not equal to points[0].
    int k1;
    for (k1 = 1; k1 < n; k1++)
    {
      if (!aux[0].equals( aux[k1] ))
      {
        break;
      }
    }
    if (k1 == n)
    {
      // Every point equals the pivot, so the hull is that single point.
      return;
    }        // points are all equal with respect to p[0]

    // Find index k2 of first point not collinear with points[0] & points[k1].
    int k2;
    for (k2 = k1 + 1; k2 < n; k2++)
    {
      if (Point2D.ccw( aux[0], aux[k1], aux[k2] ) != 0)
      {
        break;
      }
    }
    // aux[k2 - 1] is the last point collinear with the pivot and aux[k1]. If all points are
    // collinear, k2 == n and the hull ends with these two points.
    hull.push(aux[k2 - 1]);    // points[k2-1] is second extreme point

    // Graham scan; note that points[n-1] is extreme point different from p[0]
    for (int i = k2; i < n; i++)
    {
      Point2D top = hull.pop();
      // Pops while the turn is not strictly counter-clockwise, so collinear points never stay on
      // the hull.
      while (Point2D.ccw( hull.peek(), top, aux[i] ) <= 0)
      {
        top = hull.pop();
      }
      hull.push(top);
      hull.push(aux[i]);
    }
  }

  // Return extreme points on convex hull as an Iterable
  public Iterable<Point2D> hull()
  {
    // Stack iterates bottom to top, so the result keeps the deque's order, last pushed point
    // first.
    Stack<Point2D> s = new Stack<>();
    for (Point2D p : hull) s.push(p);
    return s;
  }

  // Check that boundary of hull is strictly convex
  private boolean isConvex()
  {
    int n = hull.size();
    if (n <= 2) return true;
    Point2D[] points = new Point2D[n];
    int k = 0;
    for (Point2D p : hull()) points[k++] = p;
    for (int i = 0; i < n; i++)
    {
      // Every consecutive triple, wrapping around, must make a strict counter-clockwise turn.
      if (Point2D.ccw( points[i], points[(i + 1) % n], points[(i + 2) % n] ) <= 0)
      {
        return false;
      }
    }
    return true;
  }

}

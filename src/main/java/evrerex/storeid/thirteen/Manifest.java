/*
 * Holds the C2D_MESSAGE permission name, scoped to this app's package, as a constant.
 */
package evrerex.storeid.thirteen;

public final class Manifest {
   public static final class permission {
     public static final String C2D_MESSAGE = "evrerex.storeid.thirteen.permission.C2D_MESSAGE";
  }
}

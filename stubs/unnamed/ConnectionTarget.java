// Stand-in for Play services' connection target handed to a posted runnable.
package unnamed;

public class ConnectionTarget {
}

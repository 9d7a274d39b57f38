// Stand-in for the Flutter engine's image decoder owner: the texture a decode reports to.
package unnamed;

public class DecodeOwner {
    public Object target;
}

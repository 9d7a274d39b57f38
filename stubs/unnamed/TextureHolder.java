// Stand-in for the Flutter engine's image texture: its native handle.
package unnamed;

public class TextureHolder {
    public final long textureId;

    public TextureHolder(long textureId) {
        this.textureId = textureId;
    }
}

// Stand-in for Pehkui's ScaleData.
package virtuoel.pehkui.api;

public class ScaleData {
    private float scale = 1.0f;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}

// Stand-in for androidx browser's EngagementSignalsCallback.
package unnamed;

import android.os.Bundle;

public interface EngagementCallback {
    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras);
}

// Stand-in for Crashlytics Answers (not served by any registry; the Fabric service is shut down): reports nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}

/*
 * Android activity that inherits all Capacitor bridge behavior and adds nothing of its own.
 */
package shop.avous.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}

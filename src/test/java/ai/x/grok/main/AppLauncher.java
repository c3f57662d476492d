package ai.x.grok.main;

import android.content.Intent;
import android.os.Looper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import network.GrokGrpcService;
import server.AppServer;
import server.DataGatewayServer;

/**
 * Starts the app as a launcher would: GrokActivity from the manifest (made by the app's
 * AppComponentFactory), run to resumed under Robolectric. Saves a PNG of the first screen under
 * target/screens/ and prints its path and the texts on it. The stand-in servers (stubs/: the
 * app's gRPC server and the data gateway) run while it does, the app's settings pointed at them. Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() {
        DataGatewayServer gateway = DataGatewayServer.Companion.start();
        AppServer server = new AppServer().start();
        System.setProperty(GrokGrpcService.BASE_URL_SETTING, server.getBaseUrl());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        GrokActivity activity = Robolectric.buildActivity(GrokActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        File png = Screens.INSTANCE.save(activity, "first-screen");
        System.out.println("AppLauncher: first screen " + png.getAbsolutePath());
        System.out.println("AppLauncher: texts " + Screens.INSTANCE.texts(activity));
        server.stop();
        gateway.stop();
    }
}

// Stand-in for the phone: starts the stand-in server, then runs the app under Robolectric (Phone) and plays the user's script.
package standin.device;

import java.net.InetAddress;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import standin.server.StandInServer;

public class Device {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.base.url",
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/");
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("! " + failure.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

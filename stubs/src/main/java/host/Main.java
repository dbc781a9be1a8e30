// Stand-in of the server host, not the real server: loads a plug-in jar (its plugin.yml), enables it, then reads
// console lines: "join NAME", "op NAME", "NAME /command args" (or a chat line), "tick N", "stop".
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Main {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.echoChat = true;
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Main.class.getClassLoader());
        System.out.println("Enabled " + server.loadPlugin(loader, new File(args.length > 1 ? args[1] : "plugins")).getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 2);
            if (words[0].isEmpty()) continue;
            if (words[0].equals("stop")) break;
            if (words.length < 2) {
                System.out.println("Unknown line: " + line);
            } else if (words[0].equals("join")) {
                server.addPlayer(words[1]);
                System.out.println(words[1] + " joined");
            } else if (words[0].equals("tick")) {
                server.tick(Integer.parseInt(words[1]));
            } else if (words[0].equals("op")) {
                server.getPlayer(words[1]).setOp(true);
            } else {
                Player p = server.getPlayer(words[0]);
                if (p == null) System.out.println("No player " + words[0]);
                else p.chat(words[1]);
            }
        }
        System.out.println("Server stopped");
    }
}

// Stand-in for the game's app server: answers every request with 200 and {"status":"true"},
// the answer that registers the app for ads.
// Run: java stubs/AppServer.java PORT, and point the game's HTTP at it with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class AppServer
{
	public static void main(String[] args) throws Exception
	{
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println("app server stand-in on port " + args[0]);
		while(true)
		{
			try(Socket client = server.accept())
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
				String request = in.readLine();
				System.out.println(request);
				int length = 0;
				for(String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine())
					if(header.toLowerCase().startsWith("content-length:"))
						length = Integer.parseInt(header.substring(15).trim());
				in.skip(length);
				client.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 17\r\nConnection: close\r\n\r\n{\"status\":\"true\"}".getBytes());
			}
		}
	}
}

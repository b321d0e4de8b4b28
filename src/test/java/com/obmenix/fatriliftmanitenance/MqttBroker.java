/*
 * Starts a mosquitto broker on a loopback port and waits until it accepts connections. The port
 * comes from briefly binding a ServerSocket to port 0. The broker is then polled with TCP connects
 * every 10 ms, up to 500 times. url() gives the address clients use, and stop() destroys the
 * process.
 */
package com.obmenix.fatriliftmanitenance;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** Debian's mosquitto on 127.0.0.1, on a free port, for a run or a test. */
public final class MqttBroker {
    private final Process process;
    private final int port;

    private MqttBroker(Process process, int port) {
        this.process = process;
        this.port = port;
    }

    public static MqttBroker start() throws IOException, InterruptedException {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Process process = new ProcessBuilder("mosquitto", "-p", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/mosquitto.log")).start();
        // Waits about five seconds at most. Each probe socket closes at once, and a refused
        // connect means the broker is not listening yet.
        for (int i = 0; i < 500; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return new MqttBroker(process, port);
            } catch (IOException notYet) {
                Thread.sleep(10);
            }
        }
        // The process is destroyed before the failure is thrown, so a broker that starts late is
        // not left running.
        process.destroy();
        throw new IOException("mosquitto did not start");
    }

    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    public void stop() {
        process.destroy();
    }
}

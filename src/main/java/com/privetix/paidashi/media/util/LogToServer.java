/*
 * Runs a TCP server on the loopback address that receives text lines from local clients. Each line
 * is passed with a fixed tag through StringUtil.encryptAes, and the result goes to a registered
 * callback. The constructor binds the port. serve then blocks its calling thread accepting
 * connections and starts one thread per connection. Lines that arrive while no callback is set are
 * dropped, so setCallback should run before serve.
 */
package com.privetix.paidashi.media.util;

import android.util.Log;

import com.privetix.framework.utils.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class LogToServer {

    /**
     * Cleared by other code to end the accept loop. The loop checks it only after accept returns,
     * so a blocked accept waits for one more client first.
     */
    public boolean running;
    private static String tag = "paidashi";


    private int port = 42387;
    private ServerSocket serverSocket;
    private LogCallBack callback;

    public LogToServer() {
        try {
            // Binds port 42387 on loopback with a backlog of 50. If binding fails the socket stays
            // null and serve returns at once.
            serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void serve() {
        if (serverSocket != null) {
            running = true;
            while (running) {
                try {
                    final Socket socket = serverSocket.accept();
                    System.out.println("accept socket!");

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                while (!socket.isClosed()) {
                                    DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
                                    DataInputStream dis = new DataInputStream(socket.getInputStream());
                                    // Each pass sends a byte of value 1, then reads up to the next
                                    // line end. A null line means end of stream and leads to a 10
                                    // ms pause instead of a dispatch.
                                    dos.writeByte(1);
                                    String readLine = dis.readLine();
                                    if (readLine == null) {
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        dispatchLog(readLine);
                                    }
                                }
                                socket.close();
                                System.out.println("socket close!");
                            }catch (EOFException e){
                                Log.w("LogToServer", "log to server EOFException!");
                            }catch (IOException e) {
                                Log.w("LogToServer", "log to server IOException!");
                            } finally {
                                try {
                                    socket.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void dispatchLog(String readLine) {
        try {
            String decryptAes = StringUtil.encryptAes(tag, readLine);
            if (callback != null) {
                callback.onLog(decryptAes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setCallback(LogCallBack callback) {
        this.callback = callback;
    }

    public interface LogCallBack {

        void onLog(String readLine);
    }


}

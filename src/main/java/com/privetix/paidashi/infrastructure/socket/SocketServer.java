/*
 * Runs a blocking TCP server that reads single command bytes from each client on a separate thread
 * and forwards every byte to a callback. listen loops on accept until stop clears running and
 * closes the socket. waitingStart is shared by all client threads: byte 1 clears it, and the first
 * byte 2 while it is set also clears it and reports an extra 1 to the callback. Byte 3 is answered
 * with the package name; server failures are reported as -3 and client read failures as -2.
 */
package com.privetix.paidashi.infrastructure.socket;

import com.privetix.paidashi.domain.AppData;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.inject.Inject;

public class SocketServer {
	@Inject AppData appData;
	private ServerSocket serverSocket;

	/**
	 * Volatile so that stop, called from another thread, ends the accept loop.
	 */
	public volatile boolean running;
	private boolean waitingStart;
	private ICallBack callBack;

	public interface ICallBack {
		public void onMessage(Socket socket, byte msg);
	}

	public SocketServer(int port) {
		try {
			serverSocket = new ServerSocket(port);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 接收socket消息
	 */
	public void listen() {
		// The constructor leaves serverSocket null when binding the port fails, and that is
		// reported as -3 at once.
		if (serverSocket == null) {
			if (callBack != null) {
				callBack.onMessage(null, (byte) -3);
			}
			return;
		}
		running = true;
		waitingStart = true;
		while (running) {
			try {
				final Socket socket = serverSocket.accept();
				System.out.println("accept socket!");
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {

							while (!socket.isClosed()) {
								DataInputStream dis = new DataInputStream(socket.getInputStream());
								Byte b = dis.readByte();

								System.out.println("soket server get:" + b);

								if (callBack != null) {
									callBack.onMessage(socket, b);
								}

								if (b.byteValue() == 1) { // 无条件开始
									waitingStart = false;
								}

								if (waitingStart && b.byteValue() == 2) {
									waitingStart = false;

									if (callBack != null) {
										callBack.onMessage(socket, (byte) 1);
									}
								}

								if (b.byteValue() == 3) { // 请求包名

									OutputStream out = socket.getOutputStream();
									// Writes the raw name bytes with no length prefix or
									// terminator, taken from the AppData singleton.
									out.write(AppData.getInstance().getPackageName().getBytes());
									out.flush();
								}
							}

							socket.close();
							System.out.println("socket close!");

						} catch (EOFException e) {

							e.printStackTrace();
							try {
								socket.close();
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						} catch (IOException e) {
							e.printStackTrace();

							if (callBack != null) {
								callBack.onMessage(socket, (byte) -2);
							}
							try {
								socket.close();
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					}
				}).start();

			} catch (IOException e) {
				e.printStackTrace();

				if (callBack != null) {
					callBack.onMessage(null, (byte) -3);
				}
			}
		}

	}

	public void stop() {
		running = false;
		if (serverSocket != null) {
			try {
				// Closing unblocks a pending accept with an IOException, so one last -3 reaches
				// the callback before the loop sees running is false.
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

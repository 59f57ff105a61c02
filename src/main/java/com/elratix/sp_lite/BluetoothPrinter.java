/*
 * Sends receipt output to a Bluetooth printer as raw bytes. connectPrinter must succeed first: it
 * opens the RFCOMM socket on the shared AsyncTasks worker and keeps the socket's output stream,
 * which every later call writes through write. The formatting calls (bold, alignment, text, rules,
 * blank lines, paper feed) each write their bytes at once, in call order. finish flushes the
 * stream and closes the socket, which ends the session.
 */
package com.elratix.sp_lite;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * A receipt printer on a Bluetooth serial (SPP) link, driven with ESC/POS commands, 32 columns.
 */
public class BluetoothPrinter {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int WIDTH = 32;
    private final BluetoothDevice printer;
    private BluetoothSocket socket;
    private OutputStream output;

    public BluetoothPrinter(BluetoothDevice printer) {
        this.printer = printer;
    }

    /** Opens the link off the main thread; the listener hears the outcome on the main thread. */
    public void connectPrinter(final PrinterConnectListener listener) {
        new AsyncTasks() {
            // Set on the worker thread and read in onPostExecute on the main thread. It stays
            // false when socket creation, connect or getOutputStream throws, so the listener hears
            // onFailed.
            Boolean isSuccess = false;
            @Override
            public void onPreExecute() {
            }
            @Override
            public void doInBackground() {
                try {
                    socket = printer.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    output = socket.getOutputStream();
                    isSuccess = true;
                } catch (IOException | SecurityException e) {
                    Log.e("BluetoothPrinter", e.toString());
                }
            }
            @Override
            public void onPostExecute() {
                if (isSuccess) {
                    listener.onConnected();
                } else {
                    listener.onFailed();
                }
            }
        }.execute();
    }

    /** ESC E n */
    public void setBold(boolean bold) {
        write(new byte[]{0x1B, 0x45, (byte) (bold ? 1 : 0)});
    }

    /** 100 centre, 101 right, 102 left: ESC a n */
    public void setAlign(int align) {
        // Any value other than 100 or 101, including 102, leaves n at 0, which is left alignment;
        // for example, 101 gives n = 2.
        byte n = 0;
        if (align == 100) {
            n = 1;
        } else if (align == 101) {
            n = 2;
        }
        write(new byte[]{0x1B, 0x61, n});
    }

    public void printText(String text) {
        // getBytes() uses the platform default charset, so the printer receives text in that
        // encoding.
        write(text.getBytes());
    }

    public void printLine() {
        printRule('-');
    }

    public void printDoubleLine() {
        printRule('=');
    }

    public void addNewLines(int count) {
        // One newline byte is written per requested line; a count of 0 writes an empty array.
        byte[] lines = new byte[count];
        Arrays.fill(lines, (byte) '\n');
        write(lines);
    }

    /** ESC d n: prints and feeds the paper out past the cutter. */
    public void feedPaper() {
        write(new byte[]{0x1B, 0x64, 3});
    }

    public void finish() {
        try {
            // Flushing before closing sends any buffered bytes over the link before the socket
            // shuts.
            output.flush();
            socket.close();
        } catch (IOException e) {
            Log.e("BluetoothPrinter", e.toString());
        }
    }

    private void printRule(char c) {
        // WIDTH (32) characters plus a newline fill exactly one printed line, 33 bytes in all.
        char[] rule = new char[WIDTH];
        Arrays.fill(rule, c);
        printText(new String(rule) + "\n");
    }

    private void write(byte[] bytes) {
        try {
            // Write errors are only logged, so a dropped link shows up as missing output rather
            // than as an exception to the caller.
            output.write(bytes);
        } catch (IOException e) {
            Log.e("BluetoothPrinter", e.toString());
        }
    }

    public interface PrinterConnectListener {
        void onConnected();

        void onFailed();
    }
}

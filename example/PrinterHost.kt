// Starts MidelioPrinter the way the app does, under Robolectric, and runs JavaScript's calls
// against paired printers. Not a test: `mvn -B test -Dtest=PrinterHost` starts it (see README).
package com.midelio.printer.example

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import expo.modules.kotlin.modules.ActivityProvider
import expo.modules.kotlin.modules.AppContext
import expo.modules.kotlin.modules.Module
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.File
import java.io.FileOutputStream
import java.io.PipedOutputStream
import java.util.UUID

/**
 * The standard Serial Port Profile UUID, used to ask the shadowed device for its RFCOMM socket.
 */
private val SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

// The printer: what arrives on its socket is appended to a file.
private class Printer(private val file: File) : PipedOutputStream() {
  // A running total over every connection; each call's share is the difference taken around it.
  var received = 0L

  override fun write(b: ByteArray, off: Int, len: Int) {
    // The file is opened in append mode on each write, so bytes from successive sockets and calls
    // pile up in one file, which is emptied only once, before the first call.
    FileOutputStream(file, true).use { it.write(b, off, len) }
    received += len
  }

  override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)
}

@RunWith(RobolectricTestRunner::class)
class PrinterHost {
  @Test
  fun run() {
    val app = RuntimeEnvironment.getApplication()

    // The runtime's part: the module class that autolinking names, its app context, its definition.
    val config = JSONObject(File("expo-module.config.json").readText())
    // Only the first module class listed under android.modules is loaded, and it needs a
    // no-argument constructor.
    val className = config.getJSONObject("android").getJSONArray("modules").getString(0)
    val module = Class.forName(className).getDeclaredConstructor().newInstance() as Module
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // appContext is lateinit in Module, so it is set before definition() is built.
    module.appContext = AppContext(app, object : ActivityProvider {
      override val currentActivity = activity
    })
    val definition = module.definition()

    // Android's part: the manifest's permissions, Bluetooth, the paired printers.
    val manifest = File("src/main/AndroidManifest.xml").readText()
    // Every uses-permission name in the manifest is granted, so the module runs with just the
    // permissions it declares.
    val permissions = Regex("""<uses-permission android:name="([^"]+)"""").findAll(manifest)
    shadowOf(app).grantPermissions(*permissions.map { it.groupValues[1] }.toList().toTypedArray())
    val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
    // Bluetooth is on unless the run passes -Dbluetooth=off.
    shadowOf(adapter).setEnabled(System.getProperty("bluetooth") != "off")
    // A comma-separated list of ADDRESS or ADDRESS=Name entries; for example
    // "00:11:22:33:44:55=Kitchen" bonds a device named Kitchen, and an entry without "=" leaves
    // the name unset.
    val printers = System.getProperty("printers").orEmpty().split(",").filter { it.isNotBlank() }
    shadowOf(adapter).setBondedDevices(
      printers.map { printer ->
        adapter.getRemoteDevice(printer.substringBefore("=")).also { device ->
          if ("=" in printer) shadowOf(device).setName(printer.substringAfter("="))
        }
      }.toSet()
    )

    // The printer's part. Robolectric hands every device one socket; once it is closed, the
    // printer takes the next connection on a new one.
    val received = File(System.getProperty("received") ?: "target/received.bin")
    received.delete()
    val printer = Printer(received)
    val device = adapter.getRemoteDevice("00:00:00:00:00:00")
    fun socket(): BluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID)

    // JavaScript's part: one call a line.
    for (line in File(System.getProperty("calls") ?: "example/calls.txt").readLines()) {
      val words = line.trim().split(" ").filter { it.isNotEmpty() }
      if (words.isEmpty()) continue
      // Before the first call, and again after disconnect or a failure has closed the socket, the
      // shadows are reset so the next request gets a fresh socket, and the printer is attached to
      // that one.
      if (!socket().isConnected) {
        ShadowBluetoothDevice.reset()
        shadowOf(socket()).setOutputStream(printer)
      }
      val before = printer.received
      // Words longer than 40 characters, such as base64 payloads, are echoed as their first 37
      // characters plus "...".
      println("> ${words.joinToString(" ") { if (it.length > 40) it.take(37) + "..." else it }}")
      try {
        // Numeric words become Ints and the rest stay Strings, so "printImage <data> 384 200"
        // calls with a String, 384 and 200.
        val args = words.drop(1).map { it.toIntOrNull() ?: it }
        println("  result: ${definition.call(words[0], *args.toTypedArray())}")
      } catch (e: Exception) {
        // An error is printed and the loop goes on to the next line.
        println("  error: ${e.javaClass.name}: ${e.message}")
      }
      println("  printer received: ${printer.received - before} bytes")
      // nextStartedActivity removes what it returns, so each started activity, such as the enable
      // prompt, is reported only once.
      shadowOf(activity).nextStartedActivity?.let { println("  started activity: ${it.action}") }
    }

    definition.destroy()
    println("> OnDestroy")
    // Shows whether the module's teardown closed the socket.
    println("  printer socket connected: ${socket().isConnected}")
    println("  ${received.path}: ${if (received.exists()) received.length() else 0} bytes")
  }
}

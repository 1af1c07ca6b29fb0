package com.midelio.printer

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Base64
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

// Standard Bluetooth Serial Port Profile UUID used by ESC/POS printers.
private val SPP_UUID: UUID =
  UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

class MidelioPrinterModule : Module() {

  // One open Bluetooth (SPP) socket to the printer, shared behind a lock.
  // Writes are serialized and reconnect once if the socket died.
  private var socket: BluetoothSocket? = null
  private var socketAddress: String? = null

  override fun definition() = ModuleDefinition {
    Name("MidelioPrinter")

    // ── Adapter / device discovery ──────────────────────────────────────────

    // Whether a Bluetooth adapter exists and is on.
    AsyncFunction("isEnabled") {
      // A device without an adapter reports false instead of throwing, unlike adapter().
      val adapter = adapterOrNull() ?: return@AsyncFunction false
      adapter.isEnabled
    }

    // Ask the OS to show its "turn on Bluetooth?" dialog. Returns true if
    // Bluetooth is ALREADY on (no dialog shown), false if the prompt was
    // launched and the user still has to respond.
    AsyncFunction("requestEnable") {
      val adapter = adapter()
      if (adapter.isEnabled) return@AsyncFunction true
      // The connect permission must be granted before the enable dialog is shown.
      ensureConnectPermission()
      val activity = appContext.activityProvider?.currentActivity
        ?: throw Exceptions.MissingActivity()
      activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
      // Returns right after launching the dialog and does not wait for the user's answer.
      false
    }

    // List bonded (paired) devices.
    AsyncFunction("getBondedDevices") {
      val adapter = adapter()
      ensureConnectPermission()
      bondedDevices(adapter)
    }

    // ── Connection lifecycle ────────────────────────────────────────────────

    // Open (or reuse) the RFCOMM socket to the given device address.
    AsyncFunction("connect") { address: String ->
      connectTo(address)
      true
    }

    // Drop the socket. Safe to call when nothing is connected.
    AsyncFunction("disconnect") {
      closeSocket()
      true
    }

    // ── Printing ────────────────────────────────────────────────────────────

    // Send a raw ESC/POS command buffer (base64), then reconnect and resend
    // once if the link dropped.
    AsyncFunction("write") { base64: String ->
      val bytes = Base64.decode(base64, Base64.DEFAULT)
      writeWithRetry(bytes)
      true
    }

    // Rasterize a logo (base64 image, optionally a data: URI) to a centered
    // ESC/POS GS v 0 bitmap scaled to the paper width, then send it.
    AsyncFunction("printImage") { base64: String, widthDots: Int, maxHeightDots: Int ->
      writeWithRetry(rasterize(base64, widthDots, maxHeightDots))
      true
    }

    // ── Lifecycle hygiene ───────────────────────────────────────────────────

    // Close the socket when the module is torn down.
    OnDestroy {
      closeSocket()
    }
  }

  // ── Private helpers ───────────────────────────────────────────────────────

  private val context: Context
    get() = appContext.reactContext ?: throw Exceptions.ReactContextLost()

  private fun adapterOrNull(): BluetoothAdapter? {
    val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    return manager?.adapter
  }

  private fun adapter(): BluetoothAdapter =
    adapterOrNull() ?: throw PrinterException("This device has no Bluetooth.")

  // BLUETOOTH_CONNECT is a runtime permission on API 31+ (Android 12). This
  // only checks it and throws if it is not granted.
  private fun ensureConnectPermission() {
    // Below API 31 no check is made.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val granted = context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) ==
        PackageManager.PERMISSION_GRANTED
      if (!granted) {
        throw PrinterException("Bluetooth permission was not granted.")
      }
    }
  }

  private fun bondedDevices(adapter: BluetoothAdapter): List<Map<String, String>> {
    val bonded = adapter.bondedDevices ?: emptySet<BluetoothDevice>()
    // Devices with no name use their address as the name.
    return bonded.map { device ->
      mapOf(
        "name" to (device.name ?: device.address),
        "address" to device.address
      )
    }
  }

  @Synchronized
  private fun connectTo(address: String) {
    // Already connected to this printer? Reuse the live socket.
    val existing = socket
    // Reuse needs both a live socket and the same address. Otherwise the old socket is closed
    // first.
    if (existing != null && existing.isConnected && socketAddress == address) return

    closeSocket()

    val adapter = adapter()
    ensureConnectPermission()
    if (!adapter.isEnabled) {
      throw PrinterException("Bluetooth is turned off.")
    }
    if (!BluetoothAdapter.checkBluetoothAddress(address)) {
      throw PrinterException("Invalid printer address: $address")
    }

    val device = adapter.getRemoteDevice(address)
    // Stop discovery before connecting.
    try {
      adapter.cancelDiscovery()
    } catch (e: SecurityException) {
      // Ignored; the connect attempt will surface any real problem.
    }

    var lastError: Throwable? = null
    // If every factory fails, socket stays null and the last error becomes the cause.
    for (factory in socketFactories(device)) {
      val candidate = try {
        factory()
      } catch (e: Throwable) {
        lastError = e
        continue
      }
      try {
        candidate.connect()
        socket = candidate
        socketAddress = address
        return
      } catch (e: IOException) {
        lastError = e
        try {
          // Best-effort close of the failed candidate.
          candidate.close()
        } catch (ignored: IOException) {
        }
      }
    }
    throw PrinterException(
      "Could not connect to the printer. Make sure it is on and paired.",
      lastError
    )
  }

  // Socket creation strategies, tried in order until one connects.
  private fun socketFactories(device: BluetoothDevice): List<() -> BluetoothSocket> = listOf(
    { device.createRfcommSocketToServiceRecord(SPP_UUID) },
    { device.createInsecureRfcommSocketToServiceRecord(SPP_UUID) },
    // Fallback: RFCOMM channel 1 via reflection.
    {
      // A missing method or failed invoke is caught by the Throwable handler in connectTo, and the
      // loop ends.
      val method = device.javaClass.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
      method.invoke(device, 1) as BluetoothSocket
    }
  )

  @Synchronized
  private fun closeSocket() {
    try {
      // The reference is cleared even when close throws.
      socket?.close()
    } catch (e: IOException) {
      // Ignore — we're discarding it anyway.
    }
    socket = null
  }

  @Synchronized
  private fun writeWithRetry(bytes: ByteArray) {
    // Read before the first attempt. closeSocket leaves socketAddress set, so the retry and any
    // later write reconnect to the last printer, even after disconnect.
    val address = socketAddress
      ?: throw PrinterException("Printer is not connected.")
    try {
      writeBytes(bytes)
    } catch (e: IOException) {
      // Reconnect once and retry the write before surfacing an error.
      closeSocket()
      // This nested @Synchronized call re-enters the monitor already held here. If the reconnect
      // fails, its PrinterException propagates instead of "Lost connection".
      connectTo(address)
      try {
        writeBytes(bytes)
      } catch (e: IOException) {
        closeSocket()
        throw PrinterException("Lost connection to the printer.", e)
      }
    }
  }

  @Throws(IOException::class)
  private fun writeBytes(bytes: ByteArray) {
    // A missing socket is reported as IOException so that writeWithRetry takes the reconnect path.
    val out = socket?.outputStream ?: throw IOException("socket closed")
    // Write in small chunks, flushing and pausing briefly after each one so
    // the printer's receive buffer is not overrun.
    var offset = 0
    while (offset < bytes.size) {
      // Example: 1000 bytes go out as 512 then 488, with a pause after each chunk, including the
      // last.
      val len = minOf(CHUNK_SIZE, bytes.size - offset)
      out.write(bytes, offset, len)
      out.flush()
      offset += len
      Thread.sleep(SEND_PAUSE_MS)
    }
  }

  private fun rasterize(base64: String, widthDots: Int, maxHeightDots: Int): ByteArray {
    // Strip an optional `data:image/png;base64,` prefix.
    val clean = base64.substringAfter("base64,")
    val data = Base64.decode(clean, Base64.DEFAULT)
    val original = BitmapFactory.decodeByteArray(data, 0, data.size)
      ?: throw PrinterException("Could not read the logo image.")

    // Clamped to 8..576 dots and rounded down to whole bytes, so 100 becomes 96 and 1000 becomes
    // 576.
    val width = widthDots.coerceIn(8, 576) / 8 * 8
    val ratio = original.height.toFloat() / max(1, original.width).toFloat()
    var height = Math.round(width * ratio)
    // Capped by maxHeightDots, but never below one row, even for a zero or negative cap.
    height = min(height, maxHeightDots.coerceAtLeast(1)).coerceAtLeast(1)
    // Keep the aspect-correct WIDTH for the height we kept.
    val scaledWidth = Math.round(height / ratio).coerceIn(1, width)
    val left = (width - scaledWidth) / 2

    val scaled = Bitmap.createScaledBitmap(original, scaledWidth, height, true)
    val pixels = IntArray(scaledWidth * height)
    scaled.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, height)

    // Render onto a white canvas at the work area's width (transparent → white),
    // then convert to luminance in one flat array.
    val gray = FloatArray(width * height)
    // Cells outside the logo stay white and form the centring margins.
    for (i in gray.indices) gray[i] = 255f
    for (y in 0 until height) {
      for (x in 0 until scaledWidth) {
        val px = pixels[y * scaledWidth + x]
        val alpha = Color.alpha(px) / 255f
        // Blends onto white, so alpha 0 gives 255 and an opaque pixel keeps its channel. BT.601
        // luma weights follow.
        val r = Color.red(px) * alpha + 255 * (1 - alpha)
        val g = Color.green(px) * alpha + 255 * (1 - alpha)
        val b = Color.blue(px) * alpha + 255 * (1 - alpha)
        gray[y * width + left + x] = 0.299f * r + 0.587f * g + 0.114f * b
      }
    }

    // Contrast-stretch to the image's own luminance range before thresholding.
    var lo = 255f
    var hi = 0f
    // The white padding counts toward lo and hi, so hi is 255 whenever the logo is narrower than
    // the work area.
    for (v in gray) {
      if (v < lo) lo = v
      if (v > hi) hi = v
    }
    // A single-tone image gives hi == lo, and a span of 1 avoids dividing by zero.
    val span = if (hi - lo == 0f) 1f else hi - lo

    val bytesPerRow = width / 8
    val out = ByteArrayOutputStream()
    // Emit the raster in bands of at most 96 rows.
    var y = 0
    while (y < height) {
      // Bands are at most 96 rows, so the high height byte is always 0.
      val bandHeight = minOf(96, height - y)
      // Header is GS v 0 m xL xH yL yH, little-endian, with width in bytes and height in dots. For
      // example, 72 bytes per row gives 0x48, 0x00.
      out.write(
        byteArrayOf(
          0x1D, 0x76, 0x30, 0x00, // GS v 0, normal density
          (bytesPerRow and 0xFF).toByte(), ((bytesPerRow shr 8) and 0xFF).toByte(),
          (bandHeight and 0xFF).toByte(), ((bandHeight shr 8) and 0xFF).toByte()
        )
      )
      val bits = ByteArray(bytesPerRow * bandHeight)
      for (row in 0 until bandHeight) {
        for (x in 0 until width) {
          val norm = (gray[(y + row) * width + x] - lo) / span
          // Anything below 92% of the stretched range prints black, so only near-white pixels stay
          // blank.
          if (norm < 0.92f) { // MSB = leftmost pixel; set bit when dark
            // Example: x = 10 lands in byte 1 of the row with mask 0x20.
            bits[row * bytesPerRow + (x shr 3)] =
              (bits[row * bytesPerRow + (x shr 3)].toInt() or (0x80 shr (x and 7))).toByte()
          }
        }
      }
      out.write(bits)
      y += bandHeight
    }
    out.write(0x0A) // trailing line feed
    // createScaledBitmap can return the source itself when the size is unchanged, so the scaled
    // bitmap is recycled only if it is a different object.
    if (scaled !== original) scaled.recycle()
    original.recycle()
    return out.toByteArray()
  }

  companion object {
    // Raster write chunking: chunk size in bytes and pause between chunks.
    private const val CHUNK_SIZE = 512
    private const val SEND_PAUSE_MS = 8L
  }
}

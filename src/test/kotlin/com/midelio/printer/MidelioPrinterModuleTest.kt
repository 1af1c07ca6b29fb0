/*
 * Drives MidelioPrinterModule under Robolectric the way JavaScript does, calling each job by name
 * on the ModuleDefinition that host() builds, and checks the answers and the bytes that reach a
 * simulated printer. Before every test the shadowed adapter is switched on and BLUETOOTH_CONNECT
 * is granted; single tests then turn either off. Printer hooks itself onto the shadowed RFCOMM
 * socket of ADDRESS, and the tests that read bytes create it before calling connect. Refusals go
 * through failure(), which requires a PrinterException and hands back its message.
 */
package com.midelio.printer

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.ActivityProvider
import expo.modules.kotlin.modules.AppContext
import expo.modules.kotlin.modules.ModuleDefinition
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PipedOutputStream
import java.util.UUID

/**
 * The bonded printer address used by every test that connects.
 */
private const val ADDRESS = "00:11:22:33:44:55"
private val SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

// A printer that takes no kind of socket.
@Implements(BluetoothDevice::class)
class RefusingDeviceShadow : ShadowBluetoothDevice() {
  // Along with the connect exception set in connectFailsWhenNoSocketFactoryConnects, these
  // overrides make the insecure and channel factories throw IOException as well.
  @Implementation
  protected fun createInsecureRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket =
    throw IOException("refused")

  @Implementation
  protected fun createRfcommSocket(channel: Int): BluetoothSocket = throw IOException("refused")
}

@RunWith(RobolectricTestRunner::class)
class MidelioPrinterModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter

  @Before
  fun bluetoothOnAndAllowed() {
    shadowOf(adapter).setEnabled(true)
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
  }

  // What the runtime does: creates the module, hands it its context, builds its definition.
  private fun host(activity: Activity? = null): ModuleDefinition {
    // Each host() makes a fresh module; hosts within one test share only the shadowed Bluetooth
    // state.
    val module = MidelioPrinterModule()
    module.appContext = AppContext(app, object : ActivityProvider {
      override val currentActivity = activity
    })
    return module.definition()
  }

  // Robolectric hands every RFCOMM socket request the same socket until it is reset.
  private fun socket(): BluetoothSocket =
    adapter.getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(SPP_UUID)

  // The printer's end of the socket: keeps each write the module makes. A dropped link fails a
  // write, and the printer then takes the next connection on a new socket.
  private inner class Printer : PipedOutputStream() {
    // Each write is kept apart so that tests can check chunk sizes, not just the total.
    val writes = mutableListOf<ByteArray>()
    // How many of the coming writes should fail as a dropped link.
    var drops = 0

    init {
      attach()
    }

    private fun attach() = shadowOf(socket()).setOutputStream(this)

    override fun write(b: ByteArray, off: Int, len: Int) {
      // A dropped write records nothing, resets the shadows so the next socket request gets a new
      // socket already attached to this printer, and only then throws, so a reconnect that follows
      // lands here.
      if (drops > 0) {
        drops--
        ShadowBluetoothDevice.reset()
        attach()
        throw IOException("Broken pipe")
      }
      // The range is copied because the caller may reuse its buffer.
      writes += b.copyOfRange(off, off + len)
    }

    override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

    // Joins the writes in the order they arrived.
    fun received(): ByteArray = writes.fold(ByteArray(0)) { all, chunk -> all + chunk }
  }

  /**
   * NO_WRAP keeps the encoding free of line breaks.
   */
  private fun base64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

  /**
   * An all-black PNG of the given size, base64 encoded without a data-URL prefix.
   */
  private fun png(width: Int, height: Int): String {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.BLACK)
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    return base64(out.toByteArray())
  }

  /**
   * Fails the test unless the call throws a PrinterException.
   */
  private fun failure(host: ModuleDefinition, name: String, vararg args: Any?): String? =
    assertThrows(PrinterException::class.java) { host.call(name, *args) }.message

  // ── The jobs ──────────────────────────────────────────────────────────────

  @Test
  fun isEnabledReportsTheAdapterAndFalseWithoutOne() {
    assertEquals(true, host().call("isEnabled"))
    shadowOf(adapter).setEnabled(false)
    assertEquals(false, host().call("isEnabled"))
    // With the shadow reporting Bluetooth as unsupported, the call still answers false rather than
    // throwing.
    ShadowBluetoothAdapter.setIsBluetoothSupported(false)
    assertEquals(false, host().call("isEnabled"))
  }

  @Test
  fun requestEnableIsTrueWhenOnAndOtherwiseStartsTheSystemPrompt() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    assertEquals(true, host(activity).call("requestEnable"))
    // Already on: no prompt is started.
    assertEquals(null, shadowOf(activity).nextStartedActivity)

    shadowOf(adapter).setEnabled(false)
    assertEquals(false, host(activity).call("requestEnable"))
    assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity.action)
  }

  @Test
  fun getBondedDevicesNamesANamelessDeviceByItsAddress() {
    val named = adapter.getRemoteDevice(ADDRESS)
    shadowOf(named).setName("Kitchen")
    val nameless = adapter.getRemoteDevice("66:77:88:99:AA:BB")
    shadowOf(adapter).setBondedDevices(linkedSetOf(named, nameless))

    // Compared as sets, so the order of the bonded devices does not matter.
    assertEquals(
      setOf(
        mapOf("name" to "Kitchen", "address" to ADDRESS),
        mapOf("name" to "66:77:88:99:AA:BB", "address" to "66:77:88:99:AA:BB")
      ),
      (host().call("getBondedDevices") as List<*>).toSet()
    )
  }

  @Test
  fun connectOpensTheSocketAndReusesItForTheSameAddress() {
    val host = host()
    assertEquals(true, host.call("connect", ADDRESS))
    assertTrue(socket().isConnected)
    // A second connect that reopened would close this socket first.
    assertEquals(true, host.call("connect", ADDRESS))
    assertTrue(socket().isConnected)
  }

  @Test
  fun disconnectDropsTheSocketAndIsSafeWithNone() {
    val host = host()
    assertEquals(true, host.call("disconnect"))
    host.call("connect", ADDRESS)
    assertEquals(true, host.call("disconnect"))
    assertFalse(socket().isConnected)
  }

  @Test
  fun writeSendsTheBytesIn512ByteChunks() {
    val printer = Printer()
    val host = host()
    host.call("connect", ADDRESS)
    val bytes = ByteArray(1000) { it.toByte() }

    assertEquals(true, host.call("write", base64(bytes)))
    // 1000 bytes arrive as a full 512-byte chunk followed by the remaining 488.
    assertEquals(listOf(512, 488), printer.writes.map { it.size })
    assertArrayEquals(bytes, printer.received())
  }

  @Test
  fun printImageSendsACentredRasterBand() {
    val printer = Printer()
    val host = host()
    host.call("connect", ADDRESS)

    // 100 dots round down to 96 (12 bytes a row); the 2:1 logo is capped at 20 rows, so it is 40
    // dots wide and starts 28 dots in.
    assertEquals(true, host.call("printImage", "data:image/png;base64," + png(2, 1), 100, 20))
    val sent = printer.received()
    // The raster header: 0x1D 0x76 0x30, mode 0, then width in bytes (12, 0) and height in rows
    // (20, 0), each low byte first.
    assertArrayEquals(byteArrayOf(0x1D, 0x76, 0x30, 0, 12, 0, 20, 0), sent.copyOfRange(0, 8))
    // The logo covers dots 28 to 67, with 28 = (96 - 40) / 2: byte 3 (dots 24-31) has its low four
    // bits set, bytes 4-7 are full, and byte 8 (dots 64-71) has its high four bits set.
    val row = ByteArray(12)
    row[3] = 0x0F
    for (i in 4..7) row[i] = 0xFF.toByte()
    row[8] = 0xF0.toByte()
    for (r in 0 until 20) assertArrayEquals(row, sent.copyOfRange(8 + r * 12, 20 + r * 12))
    // 8 header bytes, 20 rows of 12 bytes and a closing line feed make 249.
    assertEquals(8 + 12 * 20 + 1, sent.size)
    assertEquals(0x0A.toByte(), sent.last())
  }

  @Test
  fun onDestroyClosesTheSocket() {
    val host = host()
    host.call("connect", ADDRESS)
    host.destroy()
    assertFalse(socket().isConnected)
  }

  // ── What the jobs rest on ─────────────────────────────────────────────────

  @Test
  fun bluetoothOffRefusesToConnect() {
    shadowOf(adapter).setEnabled(false)
    assertEquals("Bluetooth is turned off.", failure(host(), "connect", ADDRESS))
  }

  @Test
  fun aMissingConnectPermissionIsRefused() {
    shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
    // An activity is supplied so that requestEnable's refusal cannot be the MissingActivity of the
    // next test.
    val host = host(Robolectric.buildActivity(Activity::class.java).setup().get())
    val refused = "Bluetooth permission was not granted."
    assertEquals(refused, failure(host, "connect", ADDRESS))
    assertEquals(refused, failure(host, "getBondedDevices"))
    shadowOf(adapter).setEnabled(false)
    assertEquals(refused, failure(host, "requestEnable"))
  }

  @Test
  fun requestEnableWithoutACurrentActivityThrowsMissingActivity() {
    shadowOf(adapter).setEnabled(false)
    assertThrows(Exceptions.MissingActivity::class.java) { host().call("requestEnable") }
  }

  @Test
  fun anInvalidAddressIsRefused() {
    assertEquals("Invalid printer address: printer-1", failure(host(), "connect", "printer-1"))
  }

  @Test
  @Config(shadows = [RefusingDeviceShadow::class])
  fun connectFailsWhenNoSocketFactoryConnects() {
    // The socket the shadow hands out is closed and its connect made to throw, so the secure
    // factory fails as well.
    val refusing = socket()
    refusing.close()
    shadowOf(refusing).setConnectException(IOException("refused"))

    val error = assertThrows(PrinterException::class.java) { host().call("connect", ADDRESS) }
    assertEquals("Could not connect to the printer. Make sure it is on and paired.", error.message)
    // The IOException that caused the failure is kept as the cause.
    assertNotNull(error.cause)
  }

  @Test
  fun writeWithoutAnyConnectionIsRefused() {
    assertEquals("Printer is not connected.", failure(host(), "write", base64(byteArrayOf(1))))
  }

  @Test
  fun writeReconnectsOnceToTheLastAddressWhenTheLinkDropped() {
    val printer = Printer()
    val host = host()
    host.call("connect", ADDRESS)

    // One drop: the first attempt fails, the module reconnects to ADDRESS and resends, and the
    // three bytes arrive exactly once.
    printer.drops = 1
    assertEquals(true, host.call("write", base64(byteArrayOf(1, 2, 3))))
    assertArrayEquals(byteArrayOf(1, 2, 3), printer.received())

    // When the resend fails too, the module gives up.
    printer.drops = 2
    assertEquals("Lost connection to the printer.", failure(host, "write", base64(byteArrayOf(4))))
    // With two drops neither attempt lands, so byte 4 is never recorded.
    assertArrayEquals(byteArrayOf(1, 2, 3), printer.received())
  }

  @Test
  fun printImageSplitsTallLogosIntoBandsOf96Rows() {
    val printer = Printer()
    val host = host()
    host.call("connect", ADDRESS)

    // 1 dot is clamped to 8 (one byte a row); a 1:25 logo capped at 100 rows is 4 dots wide.
    host.call("printImage", png(1, 25), 1, 100)
    val sent = printer.received()
    // One byte a row and 96 rows in the first band.
    assertArrayEquals(byteArrayOf(0x1D, 0x76, 0x30, 0, 1, 0, 96, 0), sent.copyOfRange(0, 8))
    // 0x3C is 00111100: the 4-dot-wide logo sits at dots 2-5 of the 8.
    assertArrayEquals(ByteArray(96) { 0x3C }, sent.copyOfRange(8, 104))
    // The second band carries the remaining 100 - 96 = 4 rows.
    assertArrayEquals(byteArrayOf(0x1D, 0x76, 0x30, 0, 1, 0, 4, 0), sent.copyOfRange(104, 112))
    // 8 + 96 + 8 + 4 + 1 = 117, ending in the line feed.
    assertEquals(117, sent.size)
  }

  @Test
  fun anUnreadableImageIsRefused() {
    val host = host()
    host.call("connect", ADDRESS)
    assertEquals(
      "Could not read the logo image.",
      failure(host, "printImage", base64(byteArrayOf(1, 2, 3)), 384, 200)
    )
  }
}

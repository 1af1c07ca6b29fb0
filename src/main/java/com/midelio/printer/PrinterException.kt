package com.midelio.printer

import expo.modules.kotlin.exception.CodedException

// Every job's error: JavaScript's promise is rejected with this message.
class PrinterException(message: String, cause: Throwable? = null) : CodedException(message, cause)

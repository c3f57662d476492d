package app.thrift

import kotlin.jvm.JvmInline

/** A search query source code, carried as its Int value. */
@JvmInline
value class ThriftQuerySource(val value: Int)

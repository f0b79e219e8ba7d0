// Stand-in for the gRPC runtime's message codec base class, written from its callers in
// src/main/scala/io/sollador/mesh: every generated `X.codec` object extends it.
package io.buoyant.grpc.runtime

import com.google.protobuf.{CodedInputStream, CodedOutputStream}

abstract class Codec[T] {
  /** Reads fields until the input ends, or until the limit that decodeEmbedded sets. */
  val decode: CodedInputStream => T
  def encode(msg: T, pbos: CodedOutputStream): Unit
  def sizeOf(msg: T): Int

  /** A nested message after its tag: a varint length equal to sizeOf, then the body. */
  def encodeEmbedded(msg: T, pbos: CodedOutputStream): Unit = {
    pbos.writeUInt32NoTag(sizeOf(msg))
    encode(msg, pbos)
  }

  def decodeEmbedded(pbis: CodedInputStream): T = {
    val outer = pbis.pushLimit(pbis.readRawVarint32())
    val msg = decode(pbis)
    pbis.popLimit(outer)
    msg
  }

  def sizeOfEmbedded(msg: T): Int = {
    val size = sizeOf(msg)
    CodedOutputStream.computeUInt32SizeNoTag(size) + size
  }
}

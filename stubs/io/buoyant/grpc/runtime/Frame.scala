// Stand-in part of the gRPC runtime, shared by ClientDispatcher and ServerDispatcher: the gRPC
// message framing (a flag byte 0, a 4-byte big-endian length, the message bytes) and the error
// that a call ending with a grpc-status other than 0 fails with.
package io.buoyant.grpc.runtime

import com.google.protobuf.{CodedInputStream, CodedOutputStream}
import com.twitter.io.{Buf, ByteReader}

case class GrpcStatus(code: Int, message: String) extends Exception(s"grpc-status $code: $message")

private[runtime] object Frame {
  def apply[T](codec: Codec[T], msg: T): Buf = {
    val size = codec.sizeOf(msg)
    val bytes = new Array[Byte](5 + size)
    java.nio.ByteBuffer.wrap(bytes, 1, 4).putInt(size)
    val pbos = CodedOutputStream.newInstance(bytes, 5, size)
    codec.encode(msg, pbos)
    pbos.checkNoSpaceLeft()
    Buf.ByteArray.Owned(bytes)
  }

  /** Decodes the whole frames at the front of buf; the bytes after them are handed back. */
  @annotation.tailrec
  def split[T](codec: Codec[T], buf: Buf, msgs: Vector[T] = Vector.empty[T]): (Vector[T], Buf) =
    if (buf.length < 5) (msgs, buf)
    else {
      val size = ByteReader(buf.slice(1, 5)).readIntBE()
      if (buf.length < 5 + size) (msgs, buf)
      else {
        val msg = codec.decode(CodedInputStream.newInstance(Buf.ByteBuffer.Owned.extract(buf.slice(5, 5 + size))))
        split(codec, buf.slice(5 + size, buf.length), msgs :+ msg)
      }
    }
}

/*
 * Tests the protobuf codecs with no network: messages are written through a CodedOutputStream into
 * a byte array, decoded and compared. One test builds nested messages with oneofs, weighted
 * unions, maps and repeated fields, and checks that each round-trips and that sizeOf matches the
 * encoded length. The other writes wire bytes by hand to check the exact IllegalArgumentException
 * message decode gives, and which input it skips or drops.
 */
package io.sollador.mesh

import com.google.protobuf.{CodedInputStream, CodedOutputStream}
import com.twitter.io.Buf
import io.buoyant.grpc.runtime.Codec
import java.io.ByteArrayOutputStream
import org.junit.Assert._
import org.junit.Test

class MessagesTest {
  /**
   * The flush is needed because CodedOutputStream buffers its writes, and without it the array
   * would come back short.
   */
  private def bytes(write: CodedOutputStream => Unit): Array[Byte] = {
    val out = new ByteArrayOutputStream
    val pbos = CodedOutputStream.newInstance(out)
    write(pbos)
    pbos.flush()
    out.toByteArray
  }

  private def roundTrip[T](codec: Codec[T], msg: T): Unit = {
    val encoded = bytes(codec.encode(msg, _))
    // sizeOf must equal the bytes that encode produces, because encodeEmbedded writes sizeOf as
    // the length prefix in front of the body.
    assertEquals(codec.sizeOf(msg), encoded.length)
    assertEquals(msg, codec.decode(CodedInputStream.newInstance(encoded)))
  }

  /**
   * Returns the message of the IllegalArgumentException that decode throws. The AssertionError
   * from fail is not caught, so a decode that succeeds fails the test.
   */
  private def refused[T](codec: Codec[T], write: CodedOutputStream => Unit): String = {
    val input = bytes(write)
    try { codec.decode(CodedInputStream.newInstance(input)); fail("decoded"); "" }
    catch { case e: IllegalArgumentException => e.getMessage }
  }

  private val path = Path(Seq(Buf.Utf8("svc"), Buf.Utf8("users")))

  @Test def messagesEncodeAndDecodeBackEqual(): Unit = {
    val prefix = Dtab.Dentry.Prefix(Seq(
      Dtab.Dentry.Prefix.Elem(Some(Dtab.Dentry.Prefix.Elem.OneofValue.Label(Buf.Utf8("svc")))),
      Dtab.Dentry.Prefix.Elem(Some(Dtab.Dentry.Prefix.Elem.OneofValue.Wildcard(Dtab.Dentry.Prefix.Elem.Wildcard())))))
    val leaf = PathNameTree(Some(PathNameTree.OneofNode.Leaf(PathNameTree.Leaf(Some(path)))))
    val union = PathNameTree(Some(PathNameTree.OneofNode.Union(PathNameTree.Union(Seq(
      PathNameTree.Union.Weighted(Some(0.75), Some(leaf)),
      PathNameTree.Union.Weighted(Some(0.25), Some(PathNameTree(Some(PathNameTree.OneofNode.Neg(PathNameTree.Neg()))))))))))
    val dst = PathNameTree(Some(PathNameTree.OneofNode.Alt(PathNameTree.Alt(Seq(union, leaf)))))
    roundTrip(Dtab.codec, Dtab(Seq(Dtab.Dentry(Some(prefix), Some(dst)))))

    val bound = BoundDelegateTree(node = Some(BoundDelegateTree.OneofNode.Leaf(BoundDelegateTree.Leaf(Some(path), Some(Path())))))
    val transformed = BoundDelegateTree(node = Some(BoundDelegateTree.OneofNode.Transformation(
      BoundDelegateTree.Transformation(Some("port"), Some(BoundDelegateTree.Leaf(Some(path))), Some(bound)))))
    roundTrip(BoundDelegateTree.codec, BoundDelegateTree(Some(path), Some(Dtab.Dentry(Some(prefix), Some(leaf))),
      Some(BoundDelegateTree.OneofNode.Delegate(BoundDelegateTree(node = Some(BoundDelegateTree.OneofNode.Alt(BoundDelegateTree.Alt(Seq(
        transformed, BoundDelegateTree(node = Some(BoundDelegateTree.OneofNode.Exception("boom"))))))))))))

    val endpoint = Endpoint(Some(Endpoint.AddressFamily.INET6), Some(Buf.ByteArray(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1)),
      Some(8080), Some(Endpoint.Meta(Some("node-1"))), Map("zone" -> "a", "rack" -> "r7"))
    roundTrip(Replicas.codec, Replicas(Some(Replicas.OneofResult.Bound(Replicas.Bound(
      Seq(endpoint, Endpoint(Some(Endpoint.AddressFamily.INET4), Some(Buf.ByteArray(127, 0, 0, 1)), Some(9990))),
      Map("weight" -> "2"))))))
  }

  @Test def codecsCheckTheirRules(): Unit = {
    // A known field with the wrong wire type.
    assertEquals("dentries expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got 0",
      refused(Dtab.codec, _.writeInt32(1, 5)))
    // A second member of a oneof.
    assertEquals("more than one field provided for node", refused(PathNameTree.codec, { pbos =>
      // Wire type 2 is length-delimited, and encodeEmbedded writes the length prefix, 0 for these
      // empty messages, so fields 1 and 2 of the node oneof both arrive.
      pbos.writeTag(1, 2); PathNameTree.Neg.codec.encodeEmbedded(PathNameTree.Neg(), pbos)
      pbos.writeTag(2, 2); PathNameTree.Fail.codec.encodeEmbedded(PathNameTree.Fail(), pbos)
    }))
    // An AddressFamily number other than 0 and 1.
    assertEquals("invalid enum value: 2", refused(Endpoint.codec, _.writeEnum(1, 2)))

    // Unknown fields of each wire type are skipped, in a message and in one nested inside it.
    val withUnknown = bytes { pbos =>
      // ReplicasReq does not know field 9, and the varint 300 takes two bytes, so skipping must
      // consume the whole varint.
      pbos.writeInt64(9, 300L)
      // Inside the embedded Path only field 1 is known, so the fixed32 before it and the double
      // after it must be skipped by their widths, 4 and 8 bytes.
      val inner = bytes { in => in.writeFixed32(7, 1); in.writeBytes(1, com.google.protobuf.ByteString.copyFromUtf8("svc")); in.writeDouble(8, 1.5) }
      pbos.writeByteArray(1, inner)
      // An unknown field after the nested message checks that the outer decode picks up again at
      // the right place once decodeEmbedded pops its limit.
      pbos.writeString(12, "later")
    }
    assertEquals(ReplicasReq(Some(Path(Seq(Buf.Utf8("svc"))))), ReplicasReq.codec.decode(CodedInputStream.newInstance(withUnknown)))

    // A metadata entry that lacks its value is dropped; a whole one is kept.
    val metadata = bytes { pbos =>
      pbos.writeTag(5, 2); Endpoint.MetadataEntry.codec.encodeEmbedded(Endpoint.MetadataEntry(Some("zone")), pbos)
      pbos.writeTag(5, 2); Endpoint.MetadataEntry.codec.encodeEmbedded(Endpoint.MetadataEntry(Some("rack"), Some("r7")), pbos)
    }
    assertEquals(Endpoint(metadata = Map("rack" -> "r7")), Endpoint.codec.decode(CodedInputStream.newInstance(metadata)))
  }
}

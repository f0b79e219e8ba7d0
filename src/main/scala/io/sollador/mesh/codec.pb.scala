/*
 * Declares eight protobuf message types for a name-resolution `Codec` gRPC service, plus a
 * hand-written wire codec for each. Every message has exactly one optional field, number 1,
 * holding a string, a `Dtab` or a `Path`. Each codec's `decode` reads tags from a
 * `CodedInputStream` until the input ends, `encode` writes to a `CodedOutputStream`, and `sizeOf`
 * predicts how many bytes `encode` will write. The `Codec` trait names four unary calls that pair
 * these messages up. `Codec.Client` sends each call through an h2 `Service` using the matching
 * request and response codecs, and `Codec.Server` maps method names back onto a `Codec`
 * implementation.
 */
package io.sollador.mesh

/**
 * A `None` here means field 1 is absent, so `encode` writes zero bytes for `ReadDtabReq()`.
 * `Some("")` is different: it still writes a tag and a zero length.
 */
case class ReadDtabReq(`text`: _root_.scala.Option[_root_.scala.Predef.String] = _root_.scala.None)
object ReadDtabReq {
  object codec extends io.buoyant.grpc.runtime.Codec[ReadDtabReq] {
    import com.google.protobuf.{CodedInputStream => Input, CodedOutputStream => Output, WireFormat => Wire}
    /**
     * Fields may arrive in any order and may repeat. Each read of field 1 replaces the earlier
     * value, so the last occurrence wins. If the stream holds no fields, the result is a message
     * with `text = None`.
     */
    override val decode: Input => ReadDtabReq = {
      (pbis: Input) => {
        var textArg: _root_.scala.Option[_root_.scala.Predef.String] = _root_.scala.None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()

          // Protobuf packs a tag as `(fieldNumber << 3) | wireType`. For example, tag 10 splits
          // into field 1 with wire type 2, which is length-delimited, so it matches the case
          // below.
          val typ = Wire.getTagWireType(tag)
          val num = Wire.getTagFieldNumber(tag)
          num match {
            case 1 =>
              typ match {
                case Wire.WIRETYPE_LENGTH_DELIMITED =>
                  // An empty string on the wire becomes `Some("")`, not `None`, so a sender can
                  // tell "empty" apart from "unset".
                  textArg = _root_.scala.Option(pbis.readString())
                case typ =>
                  // Field 1 sent with any wire type other than length-delimited is treated as
                  // malformed. The whole decode fails with this exception and no partial message
                  // is returned.
                  throw new _root_.java.lang.IllegalArgumentException("text expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
            // `skipField` uses the tag's wire type to consume the bytes of any field number this
            // message does not know. This lets input with extra fields still decode.
            case _ => pbis.skipField(tag)
          }
        }

        ReadDtabReq(
          text = textArg
        )
      }
    }
    /**
     * Field 1 is written only when present. `writeString` emits the tag, the varint length and the
     * UTF-8 bytes in one call.
     */
    override def encode(msg: ReadDtabReq, pbos: Output): _root_.scala.Unit = {
      msg.`text` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) => pbos.writeString(1, value)
      }
    }
    /**
     * The total must equal the byte count `encode` produces for the same message. Example: `text =
     * Some("abc")` gives 1 tag byte, plus 1 length byte and 3 data bytes, for a total of 5. `None`
     * gives 0.
     */
    override def sizeOf(msg: ReadDtabReq) = {
      var size = 0
      msg.`text` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          val sz = Output.computeTagSize(1) + Output.computeStringSizeNoTag(value)
          size += sz
      }
      size
    }
  }
}
/**
 * Carries a `Dtab` message as field 1, which is encoded through `Dtab.codec` rather than as raw
 * text.
 */
case class ReadDtabRsp(`dtab`: _root_.scala.Option[Dtab] = _root_.scala.None)
object ReadDtabRsp {
  object codec extends io.buoyant.grpc.runtime.Codec[ReadDtabRsp] {
    import com.google.protobuf.{CodedInputStream => Input, CodedOutputStream => Output, WireFormat => Wire}
    override val decode: Input => ReadDtabRsp = {
      (pbis: Input) => {
        // Starts as `None`, so a response with no field 1 decodes to `ReadDtabRsp(None)` rather
        // than failing.
        var dtabArg: _root_.scala.Option[Dtab] = _root_.scala.None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()

          val typ = Wire.getTagWireType(tag)
          val num = Wire.getTagFieldNumber(tag)
          num match {
            case 1 =>
              typ match {
                case Wire.WIRETYPE_LENGTH_DELIMITED =>
                  // The nested `Dtab` is read in place from the same stream by its own codec. The
                  // loop then resumes with whatever tag follows it.
                  dtabArg = _root_.scala.Option(Dtab.codec.decodeEmbedded(pbis))
                case typ =>
                  throw new _root_.java.lang.IllegalArgumentException("dtab expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
            case _ => pbis.skipField(tag)
          }
        }

        ReadDtabRsp(
          dtab = dtabArg
        )
      }
    }
    override def encode(msg: ReadDtabRsp, pbos: Output): _root_.scala.Unit = {
      msg.`dtab` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          // Unlike the string case, the tag is written here before the nested codec runs.
          // `Dtab.codec.encodeEmbedded` is given only the body to write after this tag.
          pbos.writeTag(1, Wire.WIRETYPE_LENGTH_DELIMITED)
          Dtab.codec.encodeEmbedded(value, pbos)
      }
    }
    override def sizeOf(msg: ReadDtabRsp) = {
      var size = 0
      msg.`dtab` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          // Mirrors `encode`: one tag for field 1, plus whatever `Dtab.codec.sizeOfEmbedded`
          // reports for the nested value.
          val sz = Output.computeTagSize(1) + Dtab.codec.sizeOfEmbedded(value)
          size += sz
      }
      size
    }
  }
}
/**
 * Request carrying a `Dtab` as field 1, using the same embedded-message wire layout as
 * `ReadDtabRsp`.
 */
case class ShowDtabReq(`dtab`: _root_.scala.Option[Dtab] = _root_.scala.None)
object ShowDtabReq {
  object codec extends io.buoyant.grpc.runtime.Codec[ShowDtabReq] {
    import com.google.protobuf.{CodedInputStream => Input, CodedOutputStream => Output, WireFormat => Wire}
    override val decode: Input => ShowDtabReq = {
      (pbis: Input) => {
        var dtabArg: _root_.scala.Option[Dtab] = _root_.scala.None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()

          val typ = Wire.getTagWireType(tag)
          val num = Wire.getTagFieldNumber(tag)
          num match {
            case 1 =>
              typ match {
                case Wire.WIRETYPE_LENGTH_DELIMITED =>
                  // If field 1 repeats, the later nested `Dtab` replaces the earlier one. The two
                  // are not merged.
                  dtabArg = _root_.scala.Option(Dtab.codec.decodeEmbedded(pbis))
                case typ =>
                  throw new _root_.java.lang.IllegalArgumentException("dtab expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
            case _ => pbis.skipField(tag)
          }
        }

        ShowDtabReq(
          dtab = dtabArg
        )
      }
    }
    override def encode(msg: ShowDtabReq, pbos: Output): _root_.scala.Unit = {
      msg.`dtab` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          pbos.writeTag(1, Wire.WIRETYPE_LENGTH_DELIMITED)
          Dtab.codec.encodeEmbedded(value, pbos)
      }
    }
    override def sizeOf(msg: ShowDtabReq) = {
      var size = 0
      msg.`dtab` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          val sz = Output.computeTagSize(1) + Dtab.codec.sizeOfEmbedded(value)
          size += sz
      }
      size
    }
  }
}
/**
 * Response carrying field 1 as a string, with the same layout and `None` handling as
 * `ReadDtabReq`.
 */
case class ShowDtabRsp(`text`: _root_.scala.Option[_root_.scala.Predef.String] = _root_.scala.None)
object ShowDtabRsp {
  object codec extends io.buoyant.grpc.runtime.Codec[ShowDtabRsp] {
    import com.google.protobuf.{CodedInputStream => Input, CodedOutputStream => Output, WireFormat => Wire}
    override val decode: Input => ShowDtabRsp = {
      (pbis: Input) => {
        var textArg: _root_.scala.Option[_root_.scala.Predef.String] = _root_.scala.None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()

          val typ = Wire.getTagWireType(tag)
          val num = Wire.getTagFieldNumber(tag)
          num match {
            case 1 =>
              typ match {
                case Wire.WIRETYPE_LENGTH_DELIMITED =>
                  // As with the other string fields, an empty string decodes to `Some("")`.
                  textArg = _root_.scala.Option(pbis.readString())
                case typ =>
                  throw new _root_.java.lang.IllegalArgumentException("text expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
            case _ => pbis.skipField(tag)
          }
        }

        ShowDtabRsp(
          text = textArg
        )
      }
    }
    override def encode(msg: ShowDtabRsp, pbos: Output): _root_.scala.Unit = {
      msg.`text` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) => pbos.writeString(1, value)
      }
    }
    override def sizeOf(msg: ShowDtabRsp) = {
      var size = 0
      msg.`text` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          // Varint length prefixes grow with the string. For example, a 200-byte string needs 2
          // length bytes, so the field takes 1 + 2 + 200 = 203 bytes.
          val sz = Output.computeTagSize(1) + Output.computeStringSizeNoTag(value)
          size += sz
      }
      size
    }
  }
}
/**
 * Request carrying field 1 as a string. It uses the same wire layout as `ReadDtabReq`, but is a
 * separate type so the `ReadPath` call has its own codec.
 */
case class ReadPathReq(`text`: _root_.scala.Option[_root_.scala.Predef.String] = _root_.scala.None)
object ReadPathReq {
  object codec extends io.buoyant.grpc.runtime.Codec[ReadPathReq] {
    import com.google.protobuf.{CodedInputStream => Input, CodedOutputStream => Output, WireFormat => Wire}
    override val decode: Input => ReadPathReq = {
      (pbis: Input) => {
        var textArg: _root_.scala.Option[_root_.scala.Predef.String] = _root_.scala.None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()

          val typ = Wire.getTagWireType(tag)
          val num = Wire.getTagFieldNumber(tag)
          num match {
            case 1 =>
              typ match {
                case Wire.WIRETYPE_LENGTH_DELIMITED =>
                  textArg = _root_.scala.Option(pbis.readString())
                case typ =>
                  throw new _root_.java.lang.IllegalArgumentException("text expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
            case _ => pbis.skipField(tag)
          }
        }

        ReadPathReq(
          text = textArg
        )
      }
    }
    override def encode(msg: ReadPathReq, pbos: Output): _root_.scala.Unit = {
      msg.`text` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) => pbos.writeString(1, value)
      }
    }
    override def sizeOf(msg: ReadPathReq) = {
      var size = 0
      msg.`text` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          val sz = Output.computeTagSize(1) + Output.computeStringSizeNoTag(value)
          size += sz
      }
      size
    }
  }
}
/**
 * Response carrying a `Path` as field 1. Encoding and decoding are delegated to `Path.codec`, in
 * the same way the dtab messages delegate to `Dtab.codec`.
 */
case class ReadPathRsp(`path`: _root_.scala.Option[Path] = _root_.scala.None)
object ReadPathRsp {
  object codec extends io.buoyant.grpc.runtime.Codec[ReadPathRsp] {
    import com.google.protobuf.{CodedInputStream => Input, CodedOutputStream => Output, WireFormat => Wire}
    override val decode: Input => ReadPathRsp = {
      (pbis: Input) => {
        var pathArg: _root_.scala.Option[Path] = _root_.scala.None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()

          val typ = Wire.getTagWireType(tag)
          val num = Wire.getTagFieldNumber(tag)
          num match {
            case 1 =>
              typ match {
                case Wire.WIRETYPE_LENGTH_DELIMITED =>
                  // A field 1 that is not length-delimited is rejected below before `Path.codec`
                  // is asked to read anything.
                  pathArg = _root_.scala.Option(Path.codec.decodeEmbedded(pbis))
                case typ =>
                  throw new _root_.java.lang.IllegalArgumentException("path expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
            case _ => pbis.skipField(tag)
          }
        }

        ReadPathRsp(
          path = pathArg
        )
      }
    }
    override def encode(msg: ReadPathRsp, pbos: Output): _root_.scala.Unit = {
      msg.`path` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          // The tag is written first, then `Path.codec` writes the nested message body.
          pbos.writeTag(1, Wire.WIRETYPE_LENGTH_DELIMITED)
          Path.codec.encodeEmbedded(value, pbos)
      }
    }
    override def sizeOf(msg: ReadPathRsp) = {
      var size = 0
      msg.`path` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          // Must stay in step with `encode` above, including the single-byte tag for field 1.
          val sz = Output.computeTagSize(1) + Path.codec.sizeOfEmbedded(value)
          size += sz
      }
      size
    }
  }
}
/**
 * Request carrying a `Path` as field 1, with the same layout as `ReadPathRsp`.
 */
case class ShowPathReq(`path`: _root_.scala.Option[Path] = _root_.scala.None)
object ShowPathReq {
  object codec extends io.buoyant.grpc.runtime.Codec[ShowPathReq] {
    import com.google.protobuf.{CodedInputStream => Input, CodedOutputStream => Output, WireFormat => Wire}
    override val decode: Input => ShowPathReq = {
      (pbis: Input) => {
        var pathArg: _root_.scala.Option[Path] = _root_.scala.None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()

          val typ = Wire.getTagWireType(tag)
          val num = Wire.getTagFieldNumber(tag)
          num match {
            case 1 =>
              typ match {
                case Wire.WIRETYPE_LENGTH_DELIMITED =>
                  // The last `path` field in the stream wins, as with every field in this file.
                  pathArg = _root_.scala.Option(Path.codec.decodeEmbedded(pbis))
                case typ =>
                  throw new _root_.java.lang.IllegalArgumentException("path expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
            case _ => pbis.skipField(tag)
          }
        }

        ShowPathReq(
          path = pathArg
        )
      }
    }
    override def encode(msg: ShowPathReq, pbos: Output): _root_.scala.Unit = {
      msg.`path` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          pbos.writeTag(1, Wire.WIRETYPE_LENGTH_DELIMITED)
          Path.codec.encodeEmbedded(value, pbos)
      }
    }
    override def sizeOf(msg: ShowPathReq) = {
      var size = 0
      msg.`path` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          val sz = Output.computeTagSize(1) + Path.codec.sizeOfEmbedded(value)
          size += sz
      }
      size
    }
  }
}
/**
 * Response carrying field 1 as a string, with the same handling as `ShowDtabRsp`.
 */
case class ShowPathRsp(`text`: _root_.scala.Option[_root_.scala.Predef.String] = _root_.scala.None)
object ShowPathRsp {
  object codec extends io.buoyant.grpc.runtime.Codec[ShowPathRsp] {
    import com.google.protobuf.{CodedInputStream => Input, CodedOutputStream => Output, WireFormat => Wire}
    override val decode: Input => ShowPathRsp = {
      (pbis: Input) => {
        var textArg: _root_.scala.Option[_root_.scala.Predef.String] = _root_.scala.None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()

          val typ = Wire.getTagWireType(tag)
          val num = Wire.getTagFieldNumber(tag)
          num match {
            case 1 =>
              typ match {
                case Wire.WIRETYPE_LENGTH_DELIMITED =>
                  textArg = _root_.scala.Option(pbis.readString())
                case typ =>
                  throw new _root_.java.lang.IllegalArgumentException("text expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
            case _ => pbis.skipField(tag)
          }
        }

        ShowPathRsp(
          text = textArg
        )
      }
    }
    /**
     * Absent text writes nothing, so an empty `ShowPathRsp()` encodes to zero bytes.
     */
    override def encode(msg: ShowPathRsp, pbos: Output): _root_.scala.Unit = {
      msg.`text` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) => pbos.writeString(1, value)
      }
    }
    override def sizeOf(msg: ShowPathRsp) = {
      var size = 0
      msg.`text` match {
        case _root_.scala.None =>
        case _root_.scala.Some(value) =>
          // Example: `Some("")` costs 1 tag byte plus 1 length byte for the zero length, for a
          // total of 2.
          val sz = Output.computeTagSize(1) + Output.computeStringSizeNoTag(value)
          size += sz
      }
      size
    }
  }
}
/**
 * The `Codec` service provides interpretation of name resolution
 * intermediate representations.
 */
trait Codec {
  /**
   * `readDtab` and `readPath` take text and return structured values; `showDtab` and `showPath` go
   * the other way, from structure to text. Each call is one request and one response, with
   * failures carried in the returned `Future`.
   */
  def readDtab(req: ReadDtabReq): com.twitter.util.Future[ReadDtabRsp]
  def showDtab(req: ShowDtabReq): com.twitter.util.Future[ShowDtabRsp]
  def readPath(req: ReadPathReq): com.twitter.util.Future[ReadPathRsp]
  def showPath(req: ShowPathReq): com.twitter.util.Future[ShowPathRsp]
}
object Codec {

  /**
   * gRPC client for the `Codec` service.
   */
  class Client(client: com.twitter.finagle.Service[com.twitter.finagle.buoyant.h2.Request, com.twitter.finagle.buoyant.h2.Response]) extends Codec {
    import io.buoyant.grpc.runtime.ClientDispatcher
    /**
     * The path string has the form `/<service>/<method>`. The request codec encodes the outgoing
     * message, and the response codec decodes the reply. This dispatcher is built once per
     * `Client` and reused for every `readDtab` call.
     */
    private[this] val __readDtabRpc = new ClientDispatcher.Rpc.UnaryToUnary(client, "/io.sollador.mesh.Codec/ReadDtab", ReadDtabReq.codec, ReadDtabRsp.codec)
    override def readDtab(msg: ReadDtabReq): com.twitter.util.Future[ReadDtabRsp] = {
      __readDtabRpc(msg)
    }
    /**
     * Same pattern as above, for the `ShowDtab` method.
     */
    private[this] val __showDtabRpc = new ClientDispatcher.Rpc.UnaryToUnary(client, "/io.sollador.mesh.Codec/ShowDtab", ShowDtabReq.codec, ShowDtabRsp.codec)
    override def showDtab(msg: ShowDtabReq): com.twitter.util.Future[ShowDtabRsp] = {
      __showDtabRpc(msg)
    }
    /**
     * Same pattern again; only the method name and the message types change.
     */
    private[this] val __readPathRpc = new ClientDispatcher.Rpc.UnaryToUnary(client, "/io.sollador.mesh.Codec/ReadPath", ReadPathReq.codec, ReadPathRsp.codec)
    override def readPath(msg: ReadPathReq): com.twitter.util.Future[ReadPathRsp] = {
      __readPathRpc(msg)
    }
    /**
     * The last of the four dispatchers. All of them share the single underlying `client` service.
     */
    private[this] val __showPathRpc = new ClientDispatcher.Rpc.UnaryToUnary(client, "/io.sollador.mesh.Codec/ShowPath", ShowPathReq.codec, ShowPathRsp.codec)
    override def showPath(msg: ShowPathReq): com.twitter.util.Future[ShowPathRsp] = {
      __showPathRpc(msg)
    }
  }
  /**
   * `apply` lets callers write `Codec.Server(impl)`.
   */
  object Server {
    def apply(iface: Codec): Server = new Server(iface)
    /**
     * Fully qualified service name. It must match the service part of the paths used in `Client`,
     * or server-side routing will not find these methods.
     */
    val name = "io.sollador.mesh.Codec"
  }
  /**
   * Adapts a `Codec` implementation to the server dispatcher. Each entry in `rpcs` decodes a
   * request with its request codec, calls the matching `iface` method, and encodes the resulting
   * `Future`'s value with the response codec.
   */
  class Server(iface: Codec) extends io.buoyant.grpc.runtime.ServerDispatcher.Service {
    override val name = Server.name
    /**
     * The method names listed here must match the last segment of the client paths. For example, a
     * call to `/io.sollador.mesh.Codec/ShowPath` is routed to the `ShowPath` entry and then to
     * `iface.showPath`.
     */
    override val rpcs: Seq[io.buoyant.grpc.runtime.ServerDispatcher.Rpc] = Seq(
      new io.buoyant.grpc.runtime.ServerDispatcher.Rpc.UnaryToUnary(
        "ReadDtab",
        (req: ReadDtabReq) => iface.readDtab(req),
        ReadDtabReq.codec,
        ReadDtabRsp.codec
      ),
      new io.buoyant.grpc.runtime.ServerDispatcher.Rpc.UnaryToUnary(
        "ShowDtab",
        (req: ShowDtabReq) => iface.showDtab(req),
        ShowDtabReq.codec,
        ShowDtabRsp.codec
      ),
      new io.buoyant.grpc.runtime.ServerDispatcher.Rpc.UnaryToUnary(
        "ReadPath",
        (req: ReadPathReq) => iface.readPath(req),
        ReadPathReq.codec,
        ReadPathRsp.codec
      ),
      new io.buoyant.grpc.runtime.ServerDispatcher.Rpc.UnaryToUnary(
        "ShowPath",
        (req: ShowPathReq) => iface.showPath(req),
        ShowPathReq.codec,
        ShowPathRsp.codec
      )
    )
  }
}

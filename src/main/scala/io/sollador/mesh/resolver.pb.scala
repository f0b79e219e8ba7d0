/*
 * Defines the request and response messages of a replica-lookup service, a protobuf codec for each
 * one, and the client and server bindings that carry them over h2. Each codec turns one message
 * into the protobuf wire format and back: decode loops over tags from a CodedInputStream, encode
 * writes to a CodedOutputStream, and sizeOf predicts how many bytes encode will write. Nested
 * messages call the child codec's embedded methods, so a Replicas reply flows through
 * Replicas.codec, then Bound.codec, then Endpoint.codec, and finally the Meta, AddressFamily and
 * MetadataEntry codecs. A field whose Option is None is left off the wire. The Resolver client and
 * server both build their RPCs from ReplicasReq.codec and Replicas.codec.
 */
package io.sollador.mesh

/**
 * When id is None, field 1 is left off the wire, so an empty request encodes to zero bytes.
 */
case class ReplicasReq(`id`: _root_.scala.Option[io.sollador.mesh.Path] = None)

object ReplicasReq {
  import _root_.com.google.protobuf.CodedInputStream
  import _root_.com.google.protobuf.CodedOutputStream
  import _root_.com.google.protobuf.WireFormat

  /**
   * sizeOf must count exactly the bytes that encode writes, so any change to one of the two needs
   * the same change in the other; decode must accept whatever encode produces.
   */
  object codec extends _root_.io.buoyant.grpc.runtime.Codec[ReplicasReq] {
    /**
     * Each tag packs the field number and wire type as number << 3 | type, so field 1 with
     * length-delimited type 2 arrives as tag 10. Tags with other numbers are skipped rather than
     * rejected. If field 1 appears twice, the later value replaces the earlier one.
     */
    override val decode: (CodedInputStream) => ReplicasReq = {
      pbis =>
        var _idArg: _root_.scala.Option[io.sollador.mesh.Path] = None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = WireFormat.getTagWireType(tag)
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @_root_.scala.annotation.switch) match {
            case 1 => typ match {
              // Option, unlike Some, turns a null result from the nested decode into None.
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => _idArg = _root_.scala.Option(io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
              // A field 1 with any other wire type aborts the whole decode with
              // IllegalArgumentException instead of being skipped.
              case _ => throw new IllegalArgumentException("id expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
            }
            case _ => pbis.skipField(tag)
          }
        }
        ReplicasReq(
          `id` = _idArg
        )
    }
    /**
     * The tag is written here, and the nested Path body follows through Path.codec.encodeEmbedded;
     * sizeOf below adds the same two parts.
     */
    override def encode(msg: ReplicasReq, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
      msg.id match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Path.codec.encodeEmbedded(value, pbos)
      }
    }
    /**
     * computeTagSize(1) is one byte because field numbers 1 to 15 fit in a single tag byte, so the
     * total is 1 plus whatever Path.codec.sizeOfEmbedded reports.
     */
    override def sizeOf(msg: ReplicasReq): Int = {
      var size = 0
      msg.id match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          val __sz = CodedOutputStream.computeTagSize(1) + io.sollador.mesh.Path.codec.sizeOfEmbedded(value)
          size += __sz
      }
      size
    }
  }
}

/**
 * The metadata map has no direct wire form; it travels as repeated MetadataEntry messages under
 * field 5, one message for each pair.
 */
case class Endpoint(
  `inetAf`: _root_.scala.Option[io.sollador.mesh.Endpoint.AddressFamily.Value] = None,
  `address`: _root_.scala.Option[_root_.com.twitter.io.Buf] = None,
  `port`: _root_.scala.Option[_root_.scala.Int] = None,
  `meta`: _root_.scala.Option[io.sollador.mesh.Endpoint.Meta] = None,
  `metadata`: _root_.scala.collection.immutable.Map[_root_.scala.Predef.String, _root_.scala.Predef.String] = _root_.scala.collection.immutable.Map[_root_.scala.Predef.String, _root_.scala.Predef.String]()
)

object Endpoint {
  import _root_.com.google.protobuf.CodedInputStream
  import _root_.com.google.protobuf.CodedOutputStream
  import _root_.com.google.protobuf.WireFormat

  /**
   * The codec below maps wire numbers explicitly, INET4 to 0 and INET6 to 1, rather than using
   * Value.id, so reordering these vals does not change the wire format unless the codec is edited
   * too.
   */
  object AddressFamily extends Enumeration {
    val INET4 = Value
    val INET6 = Value

    object codec extends _root_.io.buoyant.grpc.runtime.Codec[AddressFamily.Value] {
      /**
       * Only the bare enum varint is read here, because Endpoint.codec has already consumed the
       * field tag. Any number other than 0 or 1, for example 2 from a peer with a larger enum,
       * throws and fails the enclosing Endpoint decode.
       */
      val decode: (_root_.com.google.protobuf.CodedInputStream) => AddressFamily.Value = pbis =>
        pbis.readEnum() match {
          case 0 => AddressFamily.INET4
          case 1 => AddressFamily.INET6
          case v => throw new _root_.scala.IllegalArgumentException("invalid enum value: " + v)
        }
      /**
       * Writes the varint without a tag, because Endpoint.codec writes tag 1 just before this
       * call.
       */
      def encode(value: AddressFamily.Value, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = value match {
        case AddressFamily.INET4 => pbos.writeEnumNoTag(0)
        case AddressFamily.INET6 => pbos.writeEnumNoTag(1)
      }
      /**
       * Both values take one varint byte, so an inetAf field costs 2 bytes in an Endpoint once its
       * tag is counted.
       */
      def sizeOf(value: AddressFamily.Value): Int = value match {
        case AddressFamily.INET4 => CodedOutputStream.computeEnumSizeNoTag(0)
        case AddressFamily.INET6 => CodedOutputStream.computeEnumSizeNoTag(1)
      }
    }

  }

  /**
   * Carries an optional nodeName string as field 1; when it is None, Meta encodes to zero bytes.
   */
  case class Meta(
    `nodeName`: _root_.scala.Option[_root_.scala.Predef.String] = None
  )
  
  object Meta {
    import _root_.com.google.protobuf.CodedInputStream
    import _root_.com.google.protobuf.CodedOutputStream
    import _root_.com.google.protobuf.WireFormat
  
    object codec extends _root_.io.buoyant.grpc.runtime.Codec[Meta] {
      override val decode: (CodedInputStream) => Meta = {
        pbis =>
          var _nodeNameArg: _root_.scala.Option[_root_.scala.Predef.String] = None
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val typ = WireFormat.getTagWireType(tag)
            val num = WireFormat.getTagFieldNumber(tag)
            (num: @_root_.scala.annotation.switch) match {
              case 1 => typ match {
                // readString decodes the length-prefixed bytes as UTF-8; if the field repeats, the
                // last value wins.
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => _nodeNameArg = _root_.scala.Option(pbis.readString())
                case _ => throw new IllegalArgumentException("nodeName expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
              case _ => pbis.skipField(tag)
            }
          }
          Meta(
            `nodeName` = _nodeNameArg
          )
      }
      /**
       * writeString writes the tag, the length and the UTF-8 bytes in one call, and sizeOf mirrors
       * those three parts; for example, "node-a" costs 1 + 1 + 6 = 8 bytes.
       */
      override def encode(msg: Meta, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
        msg.nodeName match {
          case _root_.scala.None => ()
          case _root_.scala.Some(value) =>
            pbos.writeString(1, value)
        }
      }
      override def sizeOf(msg: Meta): Int = {
        var size = 0
        msg.nodeName match {
          case _root_.scala.None => ()
          case _root_.scala.Some(value) =>
            val __sz = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeStringSizeNoTag(value)
            size += __sz
        }
        size
      }
    }
  }

  /**
   * One key/value pair of Endpoint.metadata as it appears on the wire. Both halves are Options
   * because a peer may send either one alone.
   */
  case class MetadataEntry(
    `key`: _root_.scala.Option[_root_.scala.Predef.String] = None,
    `value`: _root_.scala.Option[_root_.scala.Predef.String] = None
  )
  
  object MetadataEntry {
    import _root_.com.google.protobuf.CodedInputStream
    import _root_.com.google.protobuf.CodedOutputStream
    import _root_.com.google.protobuf.WireFormat
  
    object codec extends _root_.io.buoyant.grpc.runtime.Codec[MetadataEntry] {
      /**
       * Key is field 1 and value is field 2, both strings, and the fields may arrive in either
       * order. If either repeats, the later one wins.
       */
      override val decode: (CodedInputStream) => MetadataEntry = {
        pbis =>
          var _keyArg: _root_.scala.Option[_root_.scala.Predef.String] = None
          var _valueArg: _root_.scala.Option[_root_.scala.Predef.String] = None
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val typ = WireFormat.getTagWireType(tag)
            val num = WireFormat.getTagFieldNumber(tag)
            (num: @_root_.scala.annotation.switch) match {
              case 1 => typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => _keyArg = _root_.scala.Option(pbis.readString())
                case _ => throw new IllegalArgumentException("key expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
              case 2 => typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => _valueArg = _root_.scala.Option(pbis.readString())
                case _ => throw new IllegalArgumentException("value expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
              case _ => pbis.skipField(tag)
            }
          }
          MetadataEntry(
            `key` = _keyArg,
            `value` = _valueArg
          )
      }
      /**
       * Key is written before value, and an absent half is left out. Endpoint.codec always passes
       * both halves as Some.
       */
      override def encode(msg: MetadataEntry, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
        msg.key match {
          case _root_.scala.None => ()
          case _root_.scala.Some(value) =>
            pbos.writeString(1, value)
        }
        msg.value match {
          case _root_.scala.None => ()
          case _root_.scala.Some(value) =>
            pbos.writeString(2, value)
        }
      }
      /**
       * For example, key "zone" and value "us" give (1 + 1 + 4) + (1 + 1 + 2) = 10 bytes.
       */
      override def sizeOf(msg: MetadataEntry): Int = {
        var size = 0
        msg.key match {
          case _root_.scala.None => ()
          case _root_.scala.Some(value) =>
            val __sz = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeStringSizeNoTag(value)
            size += __sz
        }
        msg.value match {
          case _root_.scala.None => ()
          case _root_.scala.Some(value) =>
            val __sz = CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeStringSizeNoTag(value)
            size += __sz
        }
        size
      }
    }
  }

  object codec extends _root_.io.buoyant.grpc.runtime.Codec[Endpoint] {
    /**
     * Every accumulator starts at its default, so a field missing from the input becomes None or
     * an empty map, and fields may arrive in any order.
     */
    override val decode: (CodedInputStream) => Endpoint = {
      pbis =>
        var _inetAfArg: _root_.scala.Option[io.sollador.mesh.Endpoint.AddressFamily.Value] = None
        var _addressArg: _root_.scala.Option[_root_.com.twitter.io.Buf] = None
        var _portArg: _root_.scala.Option[_root_.scala.Int] = None
        var _metaArg: _root_.scala.Option[io.sollador.mesh.Endpoint.Meta] = None
        var _metadataArg: _root_.scala.collection.immutable.Map[_root_.scala.Predef.String, _root_.scala.Predef.String] = _root_.scala.collection.immutable.Map[_root_.scala.Predef.String, _root_.scala.Predef.String]()
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = WireFormat.getTagWireType(tag)
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @_root_.scala.annotation.switch) match {
            case 1 => typ match {
              // The tag has already been read, so AddressFamily.codec.decode reads just the
              // varint; its exception for an unknown value propagates out of this decode.
              case WireFormat.WIRETYPE_VARINT => _inetAfArg = _root_.scala.Option(io.sollador.mesh.Endpoint.AddressFamily.codec.decode(pbis))
              case _ => throw new IllegalArgumentException("inetAf expected com.google.protobuf.WireFormat.WIRETYPE_VARINT got " + typ)
            }
            case 2 => typ match {
              // The bytes from readByteBuffer are wrapped as a Buf, with no check on their length
              // against the inetAf family.
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => _addressArg = _root_.scala.Option(_root_.com.twitter.io.Buf.ByteBuffer.Owned(pbis.readByteBuffer()))
              case _ => throw new IllegalArgumentException("address expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
            }
            case 3 => typ match {
              // readInt32 reads a varint with no range check, so a port such as 70000 or a
              // negative number is accepted as it is.
              case WireFormat.WIRETYPE_VARINT => _portArg = _root_.scala.Option(pbis.readInt32())
              case _ => throw new IllegalArgumentException("port expected com.google.protobuf.WireFormat.WIRETYPE_VARINT got " + typ)
            }
            case 4 => typ match {
              // A second Meta field replaces the first as a whole instead of merging with it.
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => _metaArg = _root_.scala.Option(io.sollador.mesh.Endpoint.Meta.codec.decodeEmbedded(pbis))
              case _ => throw new IllegalArgumentException("meta expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
            }
            case 5 => typ match {
              // entries lacking a key or a value are dropped
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => _metadataArg ++= io.sollador.mesh.Endpoint.MetadataEntry.unapply(io.sollador.mesh.Endpoint.MetadataEntry.codec.decodeEmbedded(pbis)).flatMap {
                case (_root_.scala.Some(a), _root_.scala.Some(b)) => _root_.scala.Some((a, b))
                case _ => _root_.scala.None
              }
              case _ => throw new IllegalArgumentException("metadata expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
            }
            case _ => pbis.skipField(tag)
          }
        }
        Endpoint(
          `inetAf` = _inetAfArg,
          `address` = _addressArg,
          `port` = _portArg,
          `meta` = _metaArg,
          `metadata` = _metadataArg
        )
    }
    /**
     * Writes fields in number order 1 to 5 and skips each None. Metadata entries follow the map's
     * iteration order, so the order of field 5 entries on the wire is not fixed.
     */
    override def encode(msg: Endpoint, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
      msg.inetAf match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_VARINT)
          io.sollador.mesh.Endpoint.AddressFamily.codec.encode(value, pbos)
      }
      msg.address match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          // Protobuf's writeByteBuffer writes a buffer's whole capacity. slice() makes a buffer
          // whose capacity equals the remaining bytes, so exactly the Buf's bytes are written,
          // which is the value.length that sizeOf counts.
          val bb = _root_.com.twitter.io.Buf.ByteBuffer.Owned.extract(value)
          pbos.writeByteBuffer(2, bb.slice())
      }
      msg.port match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          // writeInt32 sign-extends a negative port into a 10-byte varint; sizeOf accounts for
          // this through computeInt32SizeNoTag.
          pbos.writeInt32(3, value)
      }
      msg.meta match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          pbos.writeTag(4, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Endpoint.Meta.codec.encodeEmbedded(value, pbos)
      }
      // Each pair is rebuilt as an entry with both halves Some, so decode never drops an entry
      // that this encode produced.
      val metadataIter = msg.metadata.iterator
      while (metadataIter.hasNext) {
        val value = metadataIter.next()
        pbos.writeTag(5, WireFormat.WIRETYPE_LENGTH_DELIMITED)
        io.sollador.mesh.Endpoint.MetadataEntry.codec.encodeEmbedded(io.sollador.mesh.Endpoint.MetadataEntry(_root_.scala.Some(value._1),_root_.scala.Some(value._2)), pbos)
      }
    }
    /**
     * Adds sizes field by field in the same order and with the same None skips as encode.
     */
    override def sizeOf(msg: Endpoint): Int = {
      var size = 0
      msg.inetAf match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          val __sz = CodedOutputStream.computeTagSize(1) + io.sollador.mesh.Endpoint.AddressFamily.codec.sizeOf(value)
          size += __sz
      }
      msg.address match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          // The size is tag plus length varint plus raw bytes: a 4-byte IPv4 address costs 1 + 1 +
          // 4 = 6, and a 16-byte IPv6 address costs 1 + 1 + 16 = 18.
          val __sz = CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeUInt32SizeNoTag(value.length) + value.length
          size += __sz
      }
      msg.port match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          // For example, port 8080 needs a 2-byte varint because it is at least 128 and below
          // 16384, giving 1 + 2 = 3 bytes; a negative port gives 1 + 10 = 11.
          val __sz = CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeInt32SizeNoTag(value)
          size += __sz
      }
      msg.meta match {
        case _root_.scala.None => ()
        case _root_.scala.Some(value) =>
          val __sz = CodedOutputStream.computeTagSize(4) + io.sollador.mesh.Endpoint.Meta.codec.sizeOfEmbedded(value)
          size += __sz
      }
      val metadataIter = msg.metadata.iterator
      while (metadataIter.hasNext) {
        val value = metadataIter.next()
        // A temporary entry is built for each pair only to measure it, matching what encode
        // writes; the pair ("zone", "us") contributes a 10-byte body plus tag 5 and whatever
        // sizeOfEmbedded adds.
        val __sz = CodedOutputStream.computeTagSize(5) + io.sollador.mesh.Endpoint.MetadataEntry.codec.sizeOfEmbedded(io.sollador.mesh.Endpoint.MetadataEntry(_root_.scala.Some(value._1),_root_.scala.Some(value._2)))
        size += __sz
      }
      size
    }
  }
}

/**
 * result holds at most one of four outcomes through OneofResult; when it is None, nothing is
 * written and a decoded empty message gives None.
 */
case class Replicas(
  `result`: _root_.scala.Option[io.sollador.mesh.Replicas.OneofResult] = None
)

object Replicas {
  import _root_.com.google.protobuf.CodedInputStream
  import _root_.com.google.protobuf.CodedOutputStream
  import _root_.com.google.protobuf.WireFormat

  /**
   * Pending has no fields: its codec skips every tag it reads, writes nothing and sizes to zero,
   * so only the presence of field 1 in Replicas carries meaning.
   */
  case class Pending()
  object Pending {
    object codec extends _root_.io.buoyant.grpc.runtime.Codec[Pending] {
      override val decode: (CodedInputStream) => Pending = {
        pbis =>
          // Every tag is skipped, so any well-formed body, including fields a peer may add later,
          // decodes to Pending().
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val num = WireFormat.getTagFieldNumber(tag)
            (num: @_root_.scala.annotation.switch) match {
              case _ => pbis.skipField(tag)
            }
          }
          Pending(
          )
      }
      override def encode(msg: Pending, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
      }
      override def sizeOf(msg: Pending): Int = {
        var size = 0
        size
      }
    }
  }
  /**
   * Neg has the same empty shape as Pending; it is a separate type only so that field 2 of
   * Replicas can select it.
   */
  case class Neg()
  object Neg {
    object codec extends _root_.io.buoyant.grpc.runtime.Codec[Neg] {
      override val decode: (CodedInputStream) => Neg = {
        pbis =>
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val num = WireFormat.getTagFieldNumber(tag)
            (num: @_root_.scala.annotation.switch) match {
              case _ => pbis.skipField(tag)
            }
          }
          Neg(
          )
      }
      override def encode(msg: Neg, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
      }
      override def sizeOf(msg: Neg): Int = {
        var size = 0
        size
      }
    }
  }
  /**
   * Carries an optional message string as field 1; it is the only outcome that carries text.
   */
  case class Failed(
    `message`: _root_.scala.Option[_root_.scala.Predef.String] = None
  )
  object Failed {
    import _root_.com.google.protobuf.CodedInputStream
    import _root_.com.google.protobuf.CodedOutputStream
    import _root_.com.google.protobuf.WireFormat
  
    object codec extends _root_.io.buoyant.grpc.runtime.Codec[Failed] {
      override val decode: (CodedInputStream) => Failed = {
        pbis =>
          var _messageArg: _root_.scala.Option[_root_.scala.Predef.String] = None
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val typ = WireFormat.getTagWireType(tag)
            val num = WireFormat.getTagFieldNumber(tag)
            (num: @_root_.scala.annotation.switch) match {
              case 1 => typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => _messageArg = _root_.scala.Option(pbis.readString())
                case _ => throw new IllegalArgumentException("message expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
              case _ => pbis.skipField(tag)
            }
          }
          Failed(
            `message` = _messageArg
          )
      }
      /**
       * For example, message "timeout" costs 1 + 1 + 7 = 9 bytes, and sizeOf computes the same
       * parts.
       */
      override def encode(msg: Failed, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
        msg.message match {
          case _root_.scala.None => ()
          case _root_.scala.Some(value) =>
            pbos.writeString(1, value)
        }
      }
      override def sizeOf(msg: Failed): Int = {
        var size = 0
        msg.message match {
          case _root_.scala.None => ()
          case _root_.scala.Some(value) =>
            val __sz = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeStringSizeNoTag(value)
            size += __sz
        }
        size
      }
    }
  }

  /**
   * endpoints keep their wire order, and the string metadata map travels as repeated field 2
   * entries, each a Bound.MetadataEntry.
   */
  case class Bound(
    `endpoints`: _root_.scala.Seq[io.sollador.mesh.Endpoint] = _root_.scala.Nil,
    `metadata`: _root_.scala.collection.immutable.Map[_root_.scala.Predef.String, _root_.scala.Predef.String] = _root_.scala.collection.immutable.Map[_root_.scala.Predef.String, _root_.scala.Predef.String]()
  )
  object Bound {
    import _root_.com.google.protobuf.CodedInputStream
    import _root_.com.google.protobuf.CodedOutputStream
    import _root_.com.google.protobuf.WireFormat
  
    /**
     * This type has the same shape and field numbers as Endpoint.MetadataEntry but is a separate
     * type, used only by Bound.codec.
     */
    case class MetadataEntry(
      `key`: _root_.scala.Option[_root_.scala.Predef.String] = None,
      `value`: _root_.scala.Option[_root_.scala.Predef.String] = None
    )
    
    object MetadataEntry {
      import _root_.com.google.protobuf.CodedInputStream
      import _root_.com.google.protobuf.CodedOutputStream
      import _root_.com.google.protobuf.WireFormat
    
      object codec extends _root_.io.buoyant.grpc.runtime.Codec[MetadataEntry] {
        /**
         * Key is field 1 and value is field 2; if either repeats, the later one wins, and an entry
         * may lack either half.
         */
        override val decode: (CodedInputStream) => MetadataEntry = {
          pbis =>
            var _keyArg: _root_.scala.Option[_root_.scala.Predef.String] = None
            var _valueArg: _root_.scala.Option[_root_.scala.Predef.String] = None
            while (!pbis.isAtEnd) {
              val tag = pbis.readTag()
              val typ = WireFormat.getTagWireType(tag)
              val num = WireFormat.getTagFieldNumber(tag)
              (num: @_root_.scala.annotation.switch) match {
                case 1 => typ match {
                  case WireFormat.WIRETYPE_LENGTH_DELIMITED => _keyArg = _root_.scala.Option(pbis.readString())
                  case _ => throw new IllegalArgumentException("key expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
                }
                case 2 => typ match {
                  case WireFormat.WIRETYPE_LENGTH_DELIMITED => _valueArg = _root_.scala.Option(pbis.readString())
                  case _ => throw new IllegalArgumentException("value expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
                }
                case _ => pbis.skipField(tag)
              }
            }
            MetadataEntry(
              `key` = _keyArg,
              `value` = _valueArg
            )
        }
        /**
         * The halves are written in the same order, key first, as Endpoint.MetadataEntry writes
         * them.
         */
        override def encode(msg: MetadataEntry, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
          msg.key match {
            case _root_.scala.None => ()
            case _root_.scala.Some(value) =>
              pbos.writeString(1, value)
          }
          msg.value match {
            case _root_.scala.None => ()
            case _root_.scala.Some(value) =>
              pbos.writeString(2, value)
          }
        }
        /**
         * The sum is one tag byte plus length prefix plus UTF-8 bytes for each half that is
         * present.
         */
        override def sizeOf(msg: MetadataEntry): Int = {
          var size = 0
          msg.key match {
            case _root_.scala.None => ()
            case _root_.scala.Some(value) =>
              val __sz = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeStringSizeNoTag(value)
              size += __sz
          }
          msg.value match {
            case _root_.scala.None => ()
            case _root_.scala.Some(value) =>
              val __sz = CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeStringSizeNoTag(value)
              size += __sz
          }
          size
        }
      }
    }
  
    object codec extends _root_.io.buoyant.grpc.runtime.Codec[Bound] {
      override val decode: (CodedInputStream) => Bound = {
        pbis =>
          var _endpointsArg: _root_.scala.Seq[io.sollador.mesh.Endpoint] = _root_.scala.Nil
          var _metadataArg: _root_.scala.collection.immutable.Map[_root_.scala.Predef.String, _root_.scala.Predef.String] = _root_.scala.collection.immutable.Map[_root_.scala.Predef.String, _root_.scala.Predef.String]()
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val typ = WireFormat.getTagWireType(tag)
            val num = WireFormat.getTagFieldNumber(tag)
            (num: @_root_.scala.annotation.switch) match {
              case 1 => typ match {
                // Each field 1 occurrence is appended with :+=, so endpoints keep their arrival
                // order, and duplicate endpoints are kept.
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => _endpointsArg :+= io.sollador.mesh.Endpoint.codec.decodeEmbedded(pbis)
                case _ => throw new IllegalArgumentException("endpoints expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
              case 2 => typ match {
                // entries lacking a key or a value are dropped
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => _metadataArg ++= io.sollador.mesh.Replicas.Bound.MetadataEntry.unapply(io.sollador.mesh.Replicas.Bound.MetadataEntry.codec.decodeEmbedded(pbis)).flatMap {
                  case (_root_.scala.Some(a), _root_.scala.Some(b)) => _root_.scala.Some((a, b))
                  case _ => _root_.scala.None
                }
                case _ => throw new IllegalArgumentException("metadata expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
              }
              case _ => pbis.skipField(tag)
            }
          }
          Bound(
            `endpoints` = _endpointsArg,
            `metadata` = _metadataArg
          )
      }
      /**
       * Endpoints are written first in Seq order, then metadata in the map's iteration order. A
       * Bound with no endpoints and no metadata encodes to zero bytes, just like Pending and Neg,
       * so only the Replicas field number tells these outcomes apart.
       */
      override def encode(msg: Bound, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
        val endpointsIter = msg.endpoints.iterator
        while (endpointsIter.hasNext) {
          val value = endpointsIter.next()
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Endpoint.codec.encodeEmbedded(value, pbos)
        }
        val metadataIter = msg.metadata.iterator
        while (metadataIter.hasNext) {
          val value = metadataIter.next()
          pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Replicas.Bound.MetadataEntry.codec.encodeEmbedded(io.sollador.mesh.Replicas.Bound.MetadataEntry(_root_.scala.Some(value._1),_root_.scala.Some(value._2)), pbos)
        }
      }
      /**
       * Adds the same tag-plus-embedded sizes, endpoint by endpoint and pair by pair, that encode
       * writes.
       */
      override def sizeOf(msg: Bound): Int = {
        var size = 0
        val endpointsIter = msg.endpoints.iterator
        while (endpointsIter.hasNext) {
          val value = endpointsIter.next()
          val __sz = CodedOutputStream.computeTagSize(1) + io.sollador.mesh.Endpoint.codec.sizeOfEmbedded(value)
          size += __sz
        }
        val metadataIter = msg.metadata.iterator
        while (metadataIter.hasNext) {
          val value = metadataIter.next()
          val __sz = CodedOutputStream.computeTagSize(2) + io.sollador.mesh.Replicas.Bound.MetadataEntry.codec.sizeOfEmbedded(io.sollador.mesh.Replicas.Bound.MetadataEntry(_root_.scala.Some(value._1),_root_.scala.Some(value._2)))
          size += __sz
        }
        size
      }
    }
  }

  /**
   * Because the trait is sealed, the compiler checks the matches in Replicas.codec against these
   * four cases. The cases map to Replicas field numbers as Pending 1, Neg 2, Failed 3 and Bound 4.
   */
  sealed trait OneofResult
  object OneofResult {
    case class Pending(value: Replicas.Pending) extends OneofResult
    case class Neg(value: Replicas.Neg) extends OneofResult
    case class Failed(value: Replicas.Failed) extends OneofResult
    case class Bound(value: Replicas.Bound) extends OneofResult
  }

  object codec extends _root_.io.buoyant.grpc.runtime.Codec[Replicas] {
    /**
     * The first of fields 1 to 4 to appear sets result. Unknown field numbers are skipped, and
     * input with none of the four yields result None.
     */
    override val decode: (CodedInputStream) => Replicas = {
      pbis =>
        var _resultArg: _root_.scala.Option[OneofResult] = None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = WireFormat.getTagWireType(tag)
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @_root_.scala.annotation.switch) match {
            case 1 => typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                // The check happens before the nested body is read, so a second result field
                // throws at once, even when it repeats the same case, such as two Bound fields.
                if (_resultArg.isEmpty) {
                  val v = io.sollador.mesh.Replicas.Pending.codec.decodeEmbedded(pbis)
                  _resultArg = _root_.scala.Some(io.sollador.mesh.Replicas.OneofResult.Pending(v))
                } else throw new IllegalArgumentException("more than one field provided for result")
              case _ => throw new IllegalArgumentException("pending expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
            }
            case 2 => typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                if (_resultArg.isEmpty) {
                  val v = io.sollador.mesh.Replicas.Neg.codec.decodeEmbedded(pbis)
                  _resultArg = _root_.scala.Some(io.sollador.mesh.Replicas.OneofResult.Neg(v))
                } else throw new IllegalArgumentException("more than one field provided for result")
              case _ => throw new IllegalArgumentException("neg expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
            }
            case 3 => typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                if (_resultArg.isEmpty) {
                  val v = io.sollador.mesh.Replicas.Failed.codec.decodeEmbedded(pbis)
                  _resultArg = _root_.scala.Some(io.sollador.mesh.Replicas.OneofResult.Failed(v))
                } else throw new IllegalArgumentException("more than one field provided for result")
              case _ => throw new IllegalArgumentException("failed expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
            }
            case 4 => typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                if (_resultArg.isEmpty) {
                  val v = io.sollador.mesh.Replicas.Bound.codec.decodeEmbedded(pbis)
                  _resultArg = _root_.scala.Some(io.sollador.mesh.Replicas.OneofResult.Bound(v))
                } else throw new IllegalArgumentException("more than one field provided for result")
              case _ => throw new IllegalArgumentException("bound expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + typ)
            }
            case _ => pbis.skipField(tag)
          }
        }
        Replicas(
          `result` = _resultArg
        )
    }
    /**
     * At most one field is written because result holds a single case; None writes nothing at all.
     */
    override def encode(msg: Replicas, pbos: _root_.com.google.protobuf.CodedOutputStream): Unit = {
      msg.result match {
        case _root_.scala.None => ()
        case _root_.scala.Some(Replicas.OneofResult.Pending(v)) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Replicas.Pending.codec.encodeEmbedded(v, pbos)
        case _root_.scala.Some(Replicas.OneofResult.Neg(v)) =>
          pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Replicas.Neg.codec.encodeEmbedded(v, pbos)
        case _root_.scala.Some(Replicas.OneofResult.Failed(v)) =>
          pbos.writeTag(3, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Replicas.Failed.codec.encodeEmbedded(v, pbos)
        case _root_.scala.Some(Replicas.OneofResult.Bound(v)) =>
          pbos.writeTag(4, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Replicas.Bound.codec.encodeEmbedded(v, pbos)
      }
    }
    /**
     * For example, a Pending result costs 1 tag byte plus whatever Pending.codec.sizeOfEmbedded
     * reports for its empty body.
     */
    override def sizeOf(msg: Replicas): Int = {
      var size = 0
      msg.result match {
        case _root_.scala.None => ()
        case _root_.scala.Some(Replicas.OneofResult.Pending(v)) =>
          val __sz = CodedOutputStream.computeTagSize(1) + io.sollador.mesh.Replicas.Pending.codec.sizeOfEmbedded(v)
          size += __sz
        case _root_.scala.Some(Replicas.OneofResult.Neg(v)) =>
          val __sz = CodedOutputStream.computeTagSize(2) + io.sollador.mesh.Replicas.Neg.codec.sizeOfEmbedded(v)
          size += __sz
        case _root_.scala.Some(Replicas.OneofResult.Failed(v)) =>
          val __sz = CodedOutputStream.computeTagSize(3) + io.sollador.mesh.Replicas.Failed.codec.sizeOfEmbedded(v)
          size += __sz
        case _root_.scala.Some(Replicas.OneofResult.Bound(v)) =>
          val __sz = CodedOutputStream.computeTagSize(4) + io.sollador.mesh.Replicas.Bound.codec.sizeOfEmbedded(v)
          size += __sz
      }
      size
    }
  }
}

/**
 * Both Client and Server use this shape: getReplicas answers a ReplicasReq with a single Replicas,
 * and streamReplicas answers one with a stream of them.
 */
trait Resolver {
  def getReplicas(req: io.sollador.mesh.ReplicasReq): com.twitter.util.Future[io.sollador.mesh.Replicas]
  def streamReplicas(req: io.sollador.mesh.ReplicasReq): io.buoyant.grpc.runtime.Stream[io.sollador.mesh.Replicas]
}

object Resolver {

  /**
   * Implements Resolver by sending each call through the given h2 Service. Requests are encoded
   * with ReplicasReq.codec and replies are decoded with Replicas.codec.
   */
  class Client(client: com.twitter.finagle.Service[com.twitter.finagle.buoyant.h2.Request, com.twitter.finagle.buoyant.h2.Response]) extends Resolver {
    import io.buoyant.grpc.runtime.ClientDispatcher

    /**
     * Each dispatcher is built once when the client is constructed and then reused for every call.
     * Its path is the service name and method name joined as "/service/method".
     */
    private[this] val __getReplicasRpc = new ClientDispatcher.Rpc.UnaryToUnary(client, "/io.sollador.mesh.Resolver/GetReplicas", io.sollador.mesh.ReplicasReq.codec, io.sollador.mesh.Replicas.codec)
    override def getReplicas(msg: io.sollador.mesh.ReplicasReq): com.twitter.util.Future[io.sollador.mesh.Replicas] = __getReplicasRpc(msg)
    /**
     * This dispatcher sends one request and returns the replies as a Stream instead of a Future.
     */
    private[this] val __streamReplicasRpc = new ClientDispatcher.Rpc.UnaryToStream(client, "/io.sollador.mesh.Resolver/StreamReplicas", io.sollador.mesh.ReplicasReq.codec, io.sollador.mesh.Replicas.codec)
    override def streamReplicas(msg: io.sollador.mesh.ReplicasReq): io.buoyant.grpc.runtime.Stream[io.sollador.mesh.Replicas] = __streamReplicasRpc(msg)
  }

  object Server {
    /**
     * This name matches the service prefix in the Client's paths.
     */
    val name: String = "io.sollador.mesh.Resolver"
    def apply(iface: Resolver): Server = new Server(iface)
  }

  /**
   * Exposes a Resolver implementation through ServerDispatcher by pairing each method name with
   * the matching iface method and the same two codecs the Client uses.
   */
  class Server(iface: Resolver) extends io.buoyant.grpc.runtime.ServerDispatcher.Service {
    import io.buoyant.grpc.runtime.ServerDispatcher

    override val name: String = Server.name

    /**
     * Server.name joined with these names, GetReplicas and StreamReplicas, gives the paths the
     * Client sends to, so a rename must change both sides together.
     */
    override val rpcs: Seq[ServerDispatcher.Rpc] = Seq(
      new ServerDispatcher.Rpc.UnaryToUnary[io.sollador.mesh.ReplicasReq, io.sollador.mesh.Replicas]("GetReplicas", iface.getReplicas, io.sollador.mesh.ReplicasReq.codec, io.sollador.mesh.Replicas.codec),
      new ServerDispatcher.Rpc.UnaryToStream[io.sollador.mesh.ReplicasReq, io.sollador.mesh.Replicas]("StreamReplicas", iface.streamReplicas, io.sollador.mesh.ReplicasReq.codec, io.sollador.mesh.Replicas.codec))

  }

}

/*
 * Defines the protobuf messages for an interpreter service that binds a name under an optional
 * root path and dtab and answers with a bound name tree. Each message is a case class, and its
 * companion holds a codec. The codec's decode reads tags from a CodedInputStream until the end of
 * input, dispatches on field number and checks the wire type. Its encode writes only the fields
 * that are present, and its sizeOf must count exactly the bytes that encode writes. BoundNameTree
 * is recursive, because its Alt and Union variants hold further trees. Interpreter, Client and
 * Server carry the two calls over HTTP/2, and both ends use the BindReq and BoundTreeRsp codecs.
 */
package io.sollador.mesh

/**
 * Request for both calls. Every field is optional, and None means the field is absent on the wire.
 * On the wire, root is field 1, name is field 2 and dtab is field 3.
 */
case class BindReq(
  root: _root_.scala.Option[io.sollador.mesh.Path] = None,
  name: _root_.scala.Option[io.sollador.mesh.Path] = None,
  dtab: _root_.scala.Option[io.sollador.mesh.Dtab] = None
) {
}

object BindReq {
  object codec extends io.buoyant.grpc.runtime.Codec[BindReq] {
    /**
     * Each local starts as None, so any field the input lacks stays None. Reading stops only when
     * the stream reports the end, and each pass consumes exactly one field. If a field number
     * appears twice, the later value overwrites the earlier one.
     */
    override val decode: com.google.protobuf.CodedInputStream => BindReq = pbis => {
      var rootArg: _root_.scala.Option[io.sollador.mesh.Path] = None
      var nameArg: _root_.scala.Option[io.sollador.mesh.Path] = None
      var dtabArg: _root_.scala.Option[io.sollador.mesh.Dtab] = None

      while (!pbis.isAtEnd) {
        // A tag is the varint (fieldNumber << 3) | wireType. For example, tag 18 splits into field
        // 2 and wire type 2 (length delimited), which selects the name branch below.
        val tag = pbis.readTag()
        val typ = com.google.protobuf.WireFormat.getTagWireType(tag)
        val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

        num match {

          case 1 => typ match {
            // decodeEmbedded consumes the nested Path from the same stream, so the loop resumes at
            // the byte after it.
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => rootArg = _root_.scala.Option(io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
            // A known field number with the wrong wire type aborts the whole decode. The message
            // reports the numeric wire type that was found.
            case t => throw new IllegalArgumentException(s"root expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          case 2 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => nameArg = _root_.scala.Option(io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
            case t => throw new IllegalArgumentException(s"name expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          case 3 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => dtabArg = _root_.scala.Option(io.sollador.mesh.Dtab.codec.decodeEmbedded(pbis))
            case t => throw new IllegalArgumentException(s"dtab expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          // Unknown field numbers are skipped using the wire type carried in their own tag. Input
          // with extra fields therefore still decodes.
          case _ => pbis.skipField(tag)
        }
      }

      BindReq(
        root = rootArg,
        name = nameArg,
        dtab = dtabArg
      )
    }

    /**
     * Present fields are written in field-number order. Every None branch writes nothing, so
     * BindReq() encodes to zero bytes, and those zero bytes decode back to BindReq().
     */
    override def encode(msg: BindReq, pbos: com.google.protobuf.CodedOutputStream): Unit = {

      msg.root match {
        case None =>
        case Some(v) =>
          // Only the tag is written here. The length that this wire type places before the body is
          // left to encodeEmbedded, just as decodeEmbedded reads it back on the other side.
          pbos.writeTag(1, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Path.codec.encodeEmbedded(v, pbos)
      }

      msg.name match {
        case None =>
        case Some(v) =>
          pbos.writeTag(2, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Path.codec.encodeEmbedded(v, pbos)
      }

      msg.dtab match {
        case None =>
        case Some(v) =>
          pbos.writeTag(3, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.Dtab.codec.encodeEmbedded(v, pbos)
      }
    }

    /**
     * Mirrors encode branch for branch, and the two must stay in step whenever a field is added or
     * renumbered. computeTagSize is one byte for field numbers 1 to 15, so each present field
     * costs 1 plus its embedded size.
     */
    override def sizeOf(msg: BindReq): Int = {
      var _size = 0

      msg.root match {
        case None =>
        case Some(v) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(1) +
            io.sollador.mesh.Path.codec.sizeOfEmbedded(v)
          _size += sz
      }

      msg.name match {
        case None =>
        case Some(v) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(2) +
            io.sollador.mesh.Path.codec.sizeOfEmbedded(v)
          _size += sz
      }

      msg.dtab match {
        case None =>
        case Some(v) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(3) +
            io.sollador.mesh.Dtab.codec.sizeOfEmbedded(v)
          _size += sz
      }
      _size
    }
  }
}
/**
 * Response of both calls: one optional tree at field 1. The streaming call sends a sequence of
 * these.
 */
case class BoundTreeRsp(
  tree: _root_.scala.Option[io.sollador.mesh.BoundNameTree] = None
) {
}

object BoundTreeRsp {
  object codec extends io.buoyant.grpc.runtime.Codec[BoundTreeRsp] {
    /**
     * Same loop as BindReq. A second field 1 replaces the first tree, and other field numbers are
     * skipped.
     */
    override val decode: com.google.protobuf.CodedInputStream => BoundTreeRsp = pbis => {
      var treeArg: _root_.scala.Option[io.sollador.mesh.BoundNameTree] = None

      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val typ = com.google.protobuf.WireFormat.getTagWireType(tag)
        val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

        num match {

          case 1 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => treeArg = _root_.scala.Option(io.sollador.mesh.BoundNameTree.codec.decodeEmbedded(pbis))
            case t => throw new IllegalArgumentException(s"tree expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          case _ => pbis.skipField(tag)
        }
      }

      BoundTreeRsp(
        tree = treeArg
      )
    }

    /**
     * When tree is None, nothing is written and the response encodes to zero bytes.
     */
    override def encode(msg: BoundTreeRsp, pbos: com.google.protobuf.CodedOutputStream): Unit = {

      msg.tree match {
        case None =>
        case Some(v) =>
          pbos.writeTag(1, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.codec.encodeEmbedded(v, pbos)
      }
    }

    /**
     * Returns 0 when tree is None, which matches the empty encoding.
     */
    override def sizeOf(msg: BoundTreeRsp): Int = {
      var _size = 0

      msg.tree match {
        case None =>
        case Some(v) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(1) +
            io.sollador.mesh.BoundNameTree.codec.sizeOfEmbedded(v)
          _size += sz
      }
      _size
    }
  }
}
/**
 * A tree node is at most one of six variants, each on its own field number from 1 to 6. A node of
 * None is allowed and travels as an empty message.
 */
case class BoundNameTree(
  node: _root_.scala.Option[io.sollador.mesh.BoundNameTree.OneofNode] = None
) {
}

object BoundNameTree {
  object codec extends io.buoyant.grpc.runtime.Codec[BoundNameTree] {
    /**
     * Each field number from 1 to 6 decodes its own variant and wraps it in the matching OneofNode
     * case.
     */
    override val decode: com.google.protobuf.CodedInputStream => BoundNameTree = pbis => {
      var nodeArg: _root_.scala.Option[io.sollador.mesh.BoundNameTree.OneofNode] = None

      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val typ = com.google.protobuf.WireFormat.getTagWireType(tag)
        val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

        num match {

          case 1 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED =>
              // Unlike the plain fields above, which keep the last value, any second node field
              // throws. This also holds when the same field number is repeated, so input carrying
              // two variants is rejected.
              if (nodeArg.isDefined) throw new IllegalArgumentException("more than one field provided for node")
              else {
                // Neg's codec skips whatever fields the nested message holds, so only the field
                // number carries meaning here.
                val v = io.sollador.mesh.BoundNameTree.Neg.codec.decodeEmbedded(pbis)
                nodeArg = _root_.scala.Some(io.sollador.mesh.BoundNameTree.OneofNode.Neg(v))
              }
            case t => throw new IllegalArgumentException(s"neg expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          case 2 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED =>
              if (nodeArg.isDefined) throw new IllegalArgumentException("more than one field provided for node")
              else {
                val v = io.sollador.mesh.BoundNameTree.Fail.codec.decodeEmbedded(pbis)
                nodeArg = _root_.scala.Some(io.sollador.mesh.BoundNameTree.OneofNode.Fail(v))
              }
            case t => throw new IllegalArgumentException(s"fail expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          case 3 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED =>
              if (nodeArg.isDefined) throw new IllegalArgumentException("more than one field provided for node")
              else {
                val v = io.sollador.mesh.BoundNameTree.Empty.codec.decodeEmbedded(pbis)
                nodeArg = _root_.scala.Some(io.sollador.mesh.BoundNameTree.OneofNode.Empty(v))
              }
            case t => throw new IllegalArgumentException(s"empty expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          case 4 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED =>
              if (nodeArg.isDefined) throw new IllegalArgumentException("more than one field provided for node")
              else {
                // Alt holds further trees, so this call recurses back into BoundNameTree.codec, to
                // the depth the input nests.
                val v = io.sollador.mesh.BoundNameTree.Alt.codec.decodeEmbedded(pbis)
                nodeArg = _root_.scala.Some(io.sollador.mesh.BoundNameTree.OneofNode.Alt(v))
              }
            case t => throw new IllegalArgumentException(s"alt expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          case 5 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED =>
              if (nodeArg.isDefined) throw new IllegalArgumentException("more than one field provided for node")
              else {
                val v = io.sollador.mesh.BoundNameTree.Union.codec.decodeEmbedded(pbis)
                nodeArg = _root_.scala.Some(io.sollador.mesh.BoundNameTree.OneofNode.Union(v))
              }
            case t => throw new IllegalArgumentException(s"union expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          case 6 => typ match {
            case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED =>
              if (nodeArg.isDefined) throw new IllegalArgumentException("more than one field provided for node")
              else {
                val v = io.sollador.mesh.BoundNameTree.Leaf.codec.decodeEmbedded(pbis)
                nodeArg = _root_.scala.Some(io.sollador.mesh.BoundNameTree.OneofNode.Leaf(v))
              }
            case t => throw new IllegalArgumentException(s"leaf expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
          }

          // Numbers outside 1 to 6 are skipped and leave nodeArg untouched.
          case _ => pbis.skipField(tag)
        }
      }

      BoundNameTree(
        node = nodeArg
      )
    }

    /**
     * The match covers every case of the sealed OneofNode. Adding a variant needs a new field
     * number and matching branches in decode, encode and sizeOf.
     */
    override def encode(msg: BoundNameTree, pbos: com.google.protobuf.CodedOutputStream): Unit = {

      msg.node match {

        // Writes nothing, so an empty tree decodes back with node None.
        case None =>

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Neg(v)) =>
          pbos.writeTag(1, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.Neg.codec.encodeEmbedded(v, pbos)

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Fail(v)) =>
          pbos.writeTag(2, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.Fail.codec.encodeEmbedded(v, pbos)

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Empty(v)) =>
          pbos.writeTag(3, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.Empty.codec.encodeEmbedded(v, pbos)

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Alt(v)) =>
          pbos.writeTag(4, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.Alt.codec.encodeEmbedded(v, pbos)

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Union(v)) =>
          pbos.writeTag(5, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.Union.codec.encodeEmbedded(v, pbos)

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Leaf(v)) =>
          pbos.writeTag(6, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.Leaf.codec.encodeEmbedded(v, pbos)
      }
    }

    /**
     * Exactly one branch contributes, because a tree holds at most one node. When node is None,
     * the result is 0.
     */
    override def sizeOf(msg: BoundNameTree): Int = {
      var _size = 0

      msg.node match {
        case None =>

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Neg(v)) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(1) +
            io.sollador.mesh.BoundNameTree.Neg.codec.sizeOfEmbedded(v)
          _size += sz

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Fail(v)) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(2) +
            io.sollador.mesh.BoundNameTree.Fail.codec.sizeOfEmbedded(v)
          _size += sz

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Empty(v)) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(3) +
            io.sollador.mesh.BoundNameTree.Empty.codec.sizeOfEmbedded(v)
          _size += sz

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Alt(v)) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(4) +
            io.sollador.mesh.BoundNameTree.Alt.codec.sizeOfEmbedded(v)
          _size += sz

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Union(v)) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(5) +
            io.sollador.mesh.BoundNameTree.Union.codec.sizeOfEmbedded(v)
          _size += sz

        case Some(io.sollador.mesh.BoundNameTree.OneofNode.Leaf(v)) =>
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(6) +
            io.sollador.mesh.BoundNameTree.Leaf.codec.sizeOfEmbedded(v)
          _size += sz
      }
      _size
    }
  }
  /**
   * Has no fields. It travels as the variant on field 1, and its presence alone is the
   * information.
   */
  case class Neg(
  ) {
  }

  object Neg {
    object codec extends io.buoyant.grpc.runtime.Codec[Neg] {
      /**
       * The wire type is not needed here, because every field is skipped and skipField reads the
       * type from the tag itself.
       */
      override val decode: com.google.protobuf.CodedInputStream => Neg = pbis => {

        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

          num match {

            case _ => pbis.skipField(tag)
          }
        }

        Neg(
        )
      }

      /**
       * Writes nothing, which is consistent with sizeOf returning 0.
       */
      override def encode(msg: Neg, pbos: com.google.protobuf.CodedOutputStream): Unit = {
      }

      override def sizeOf(msg: Neg): Int = {
        var _size = 0
        _size
      }
    }
  }
  /**
   * Has no fields. It travels as the variant on field 2 and is handled the same way as Neg.
   */
  case class Fail(
  ) {
  }

  object Fail {
    object codec extends io.buoyant.grpc.runtime.Codec[Fail] {
      override val decode: com.google.protobuf.CodedInputStream => Fail = pbis => {

        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

          num match {

            case _ => pbis.skipField(tag)
          }
        }

        Fail(
        )
      }

      override def encode(msg: Fail, pbos: com.google.protobuf.CodedOutputStream): Unit = {
      }

      override def sizeOf(msg: Fail): Int = {
        var _size = 0
        _size
      }
    }
  }
  /**
   * Has no fields. It travels as the variant on field 3 and is handled the same way as Neg.
   */
  case class Empty(
  ) {
  }

  object Empty {
    object codec extends io.buoyant.grpc.runtime.Codec[Empty] {
      override val decode: com.google.protobuf.CodedInputStream => Empty = pbis => {

        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

          num match {

            case _ => pbis.skipField(tag)
          }
        }

        Empty(
        )
      }

      override def encode(msg: Empty, pbos: com.google.protobuf.CodedOutputStream): Unit = {
      }

      override def sizeOf(msg: Empty): Int = {
        var _size = 0
        _size
      }
    }
  }
  /**
   * An ordered list of subtrees. Each element is a separate occurrence of field 1, so an empty
   * list sends nothing and decodes as Nil.
   */
  case class Alt(
    trees: _root_.scala.Seq[io.sollador.mesh.BoundNameTree] = _root_.scala.Nil
  ) {
  }

  object Alt {
    object codec extends io.buoyant.grpc.runtime.Codec[Alt] {
      override val decode: com.google.protobuf.CodedInputStream => Alt = pbis => {
        var treesArg: _root_.scala.Seq[io.sollador.mesh.BoundNameTree] = _root_.scala.Nil

        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = com.google.protobuf.WireFormat.getTagWireType(tag)
          val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

          num match {

            case 1 => typ match {
              // This field is repeated, so each occurrence appends an element instead of replacing
              // one. Appending keeps the wire order, which encode reproduces.
              case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => treesArg = treesArg :+ io.sollador.mesh.BoundNameTree.codec.decodeEmbedded(pbis)
              case t => throw new IllegalArgumentException(s"trees expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
            }

            case _ => pbis.skipField(tag)
          }
        }

        Alt(
          trees = treesArg
        )
      }

      /**
       * Writes one tag and one embedded tree per element, in sequence order. A tree with its own
       * Alt recurses through here again.
       */
      override def encode(msg: Alt, pbos: com.google.protobuf.CodedOutputStream): Unit = {
        val _treesIter = msg.trees.iterator
        while (_treesIter.hasNext) {
          val v = _treesIter.next()
          pbos.writeTag(1, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.codec.encodeEmbedded(v, pbos)
        }

      }

      /**
       * Sums the cost of each element. For example, two trees that each have node None cost 2 × (1
       * + sizeOfEmbedded of an empty tree).
       */
      override def sizeOf(msg: Alt): Int = {
        var _size = 0
        val _treesIter = msg.trees.iterator
        while (_treesIter.hasNext) {
          val v = _treesIter.next()
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(1) +
            io.sollador.mesh.BoundNameTree.codec.sizeOfEmbedded(v)
          _size += sz
        }
        _size
      }
    }
  }
  /**
   * An ordered list of weighted subtrees on repeated field 1. The weights are carried as-is, with
   * no range check and no normalisation.
   */
  case class Union(
    trees: _root_.scala.Seq[io.sollador.mesh.BoundNameTree.Union.Weighted] = _root_.scala.Nil
  ) {
  }

  object Union {
    /**
     * Pairs an optional weight with an optional subtree. Either one may be absent, and then it
     * decodes as None.
     */
    case class Weighted(
      weight: _root_.scala.Option[Double] = None,
      tree: _root_.scala.Option[io.sollador.mesh.BoundNameTree] = None
    ) {
    }

    object Weighted {
      object codec extends io.buoyant.grpc.runtime.Codec[Weighted] {
        override val decode: com.google.protobuf.CodedInputStream => Weighted = pbis => {
          var weightArg: _root_.scala.Option[Double] = None
          var treeArg: _root_.scala.Option[io.sollador.mesh.BoundNameTree] = None

          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val typ = com.google.protobuf.WireFormat.getTagWireType(tag)
            val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

            num match {

              case 1 => typ match {
                // A double uses wire type FIXED64, which is 8 bytes little-endian. readDouble
                // consumes exactly those 8 bytes.
                case com.google.protobuf.WireFormat.WIRETYPE_FIXED64 => weightArg = _root_.scala.Option(pbis.readDouble())
                case t => throw new IllegalArgumentException(s"weight expected com.google.protobuf.WireFormat.WIRETYPE_FIXED64 got $t")
              }

              case 2 => typ match {
                case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => treeArg = _root_.scala.Option(io.sollador.mesh.BoundNameTree.codec.decodeEmbedded(pbis))
                case t => throw new IllegalArgumentException(s"tree expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
              }

              case _ => pbis.skipField(tag)
            }
          }

          Weighted(
            weight = weightArg,
            tree = treeArg
          )
        }

        /**
         * writeDouble writes the tag and the value in one call, unlike the tree branch, which
         * writes its tag separately.
         */
        override def encode(msg: Weighted, pbos: com.google.protobuf.CodedOutputStream): Unit = {

          msg.weight match {
            case None =>
            case Some(v) => pbos.writeDouble(1, v)
          }

          msg.tree match {
            case None =>
            case Some(v) =>
              pbos.writeTag(2, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
              io.sollador.mesh.BoundNameTree.codec.encodeEmbedded(v, pbos)
          }
        }

        /**
         * For example, weight Some(0.5) with tree None gives computeTagSize(1) = 1 plus
         * computeDoubleSizeNoTag = 8, so the result is 9 bytes.
         */
        override def sizeOf(msg: Weighted): Int = {
          var _size = 0

          msg.weight match {
            case None =>
            case Some(v) =>
              val sz = com.google.protobuf.CodedOutputStream.computeTagSize(1) +
                com.google.protobuf.CodedOutputStream.computeDoubleSizeNoTag(v)
              _size += sz
          }

          msg.tree match {
            case None =>
            case Some(v) =>
              val sz = com.google.protobuf.CodedOutputStream.computeTagSize(2) +
                io.sollador.mesh.BoundNameTree.codec.sizeOfEmbedded(v)
              _size += sz
          }
          _size
        }
      }
    }

    object codec extends io.buoyant.grpc.runtime.Codec[Union] {
      override val decode: com.google.protobuf.CodedInputStream => Union = pbis => {
        var treesArg: _root_.scala.Seq[io.sollador.mesh.BoundNameTree.Union.Weighted] = _root_.scala.Nil

        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = com.google.protobuf.WireFormat.getTagWireType(tag)
          val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

          num match {

            case 1 => typ match {
              // Each occurrence appends one Weighted in wire order. A Weighted's tree recurses
              // back into BoundNameTree.codec.
              case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => treesArg = treesArg :+ io.sollador.mesh.BoundNameTree.Union.Weighted.codec.decodeEmbedded(pbis)
              case t => throw new IllegalArgumentException(s"trees expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
            }

            case _ => pbis.skipField(tag)
          }
        }

        Union(
          trees = treesArg
        )
      }

      /**
       * Writes one field-1 entry per Weighted, in sequence order. An empty Seq writes nothing.
       */
      override def encode(msg: Union, pbos: com.google.protobuf.CodedOutputStream): Unit = {
        val _treesIter = msg.trees.iterator
        while (_treesIter.hasNext) {
          val v = _treesIter.next()
          pbos.writeTag(1, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
          io.sollador.mesh.BoundNameTree.Union.Weighted.codec.encodeEmbedded(v, pbos)
        }

      }

      /**
       * Adds one tag byte plus the embedded size of each Weighted.
       */
      override def sizeOf(msg: Union): Int = {
        var _size = 0
        val _treesIter = msg.trees.iterator
        while (_treesIter.hasNext) {
          val v = _treesIter.next()
          val sz = com.google.protobuf.CodedOutputStream.computeTagSize(1) +
            io.sollador.mesh.BoundNameTree.Union.Weighted.codec.sizeOfEmbedded(v)
          _size += sz
        }
        _size
      }
    }
  }
  /**
   * A terminal node with two optional paths: id on field 1 and residual on field 2.
   */
  case class Leaf(
    id: _root_.scala.Option[io.sollador.mesh.Path] = None,
    residual: _root_.scala.Option[io.sollador.mesh.Path] = None
  ) {
  }

  object Leaf {
    object codec extends io.buoyant.grpc.runtime.Codec[Leaf] {
      /**
       * Both fields decode as Path. A repeated field keeps its last value, and unknown fields are
       * skipped.
       */
      override val decode: com.google.protobuf.CodedInputStream => Leaf = pbis => {
        var idArg: _root_.scala.Option[io.sollador.mesh.Path] = None
        var residualArg: _root_.scala.Option[io.sollador.mesh.Path] = None

        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = com.google.protobuf.WireFormat.getTagWireType(tag)
          val num = com.google.protobuf.WireFormat.getTagFieldNumber(tag)

          num match {

            case 1 => typ match {
              case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => idArg = _root_.scala.Option(io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
              case t => throw new IllegalArgumentException(s"id expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
            }

            case 2 => typ match {
              case com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED => residualArg = _root_.scala.Option(io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
              case t => throw new IllegalArgumentException(s"residual expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got $t")
            }

            case _ => pbis.skipField(tag)
          }
        }

        Leaf(
          id = idArg,
          residual = residualArg
        )
      }

      /**
       * Writes id before residual, and an absent path writes nothing.
       */
      override def encode(msg: Leaf, pbos: com.google.protobuf.CodedOutputStream): Unit = {

        msg.id match {
          case None =>
          case Some(v) =>
            pbos.writeTag(1, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
            io.sollador.mesh.Path.codec.encodeEmbedded(v, pbos)
        }

        msg.residual match {
          case None =>
          case Some(v) =>
            pbos.writeTag(2, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED)
            io.sollador.mesh.Path.codec.encodeEmbedded(v, pbos)
        }
      }

      /**
       * Counts only the paths that are present, matching encode.
       */
      override def sizeOf(msg: Leaf): Int = {
        var _size = 0

        msg.id match {
          case None =>
          case Some(v) =>
            val sz = com.google.protobuf.CodedOutputStream.computeTagSize(1) +
              io.sollador.mesh.Path.codec.sizeOfEmbedded(v)
            _size += sz
        }

        msg.residual match {
          case None =>
          case Some(v) =>
            val sz = com.google.protobuf.CodedOutputStream.computeTagSize(2) +
              io.sollador.mesh.Path.codec.sizeOfEmbedded(v)
            _size += sz
        }
        _size
      }
    }
  }
  /**
   * Wraps each message variant so that BoundNameTree.node can hold exactly one of them. For
   * example, OneofNode.Neg wraps the message class BoundNameTree.Neg of the same name. Being
   * sealed lets the encode and sizeOf matches cover every case.
   */
  sealed trait OneofNode
  object OneofNode {
    case class Neg(value: io.sollador.mesh.BoundNameTree.Neg) extends OneofNode
    case class Fail(value: io.sollador.mesh.BoundNameTree.Fail) extends OneofNode
    case class Empty(value: io.sollador.mesh.BoundNameTree.Empty) extends OneofNode
    case class Alt(value: io.sollador.mesh.BoundNameTree.Alt) extends OneofNode
    case class Union(value: io.sollador.mesh.BoundNameTree.Union) extends OneofNode
    case class Leaf(value: io.sollador.mesh.BoundNameTree.Leaf) extends OneofNode
  }
}
/**
 * The service contract that Client implements over the network and that Server exposes from a
 * local implementation.
 */
trait Interpreter {
  /**
   * Answers one BindReq with one BoundTreeRsp, delivered through a Future.
   */
  def getBoundTree(req: io.sollador.mesh.BindReq): com.twitter.util.Future[io.sollador.mesh.BoundTreeRsp]

  /**
   * Answers one BindReq with a Stream of BoundTreeRsp messages, which can be more than one.
   */
  def streamBoundTree(req: io.sollador.mesh.BindReq): io.buoyant.grpc.runtime.Stream[io.sollador.mesh.BoundTreeRsp]
}
object Interpreter {
  /**
   * Sends every call through the given HTTP/2 service. Encoding and decoding happen inside the Rpc
   * objects below.
   */
  class Client(client: com.twitter.finagle.Service[com.twitter.finagle.buoyant.h2.Request, com.twitter.finagle.buoyant.h2.Response]) extends Interpreter {
    /**
     * Built once per Client and reused for every getBoundTree call.
     */
    private[this] val __getBoundTreeRpc =
      // The path is "/" + service name + "/" + method. It must equal what Server registers:
      // Server.name "io.sollador.mesh.Interpreter" with method "GetBoundTree".
      new io.buoyant.grpc.runtime.ClientDispatcher.Rpc.UnaryToUnary[io.sollador.mesh.BindReq, io.sollador.mesh.BoundTreeRsp](
        client,
        "/io.sollador.mesh.Interpreter/GetBoundTree",
        io.sollador.mesh.BindReq.codec,
        io.sollador.mesh.BoundTreeRsp.codec
      )

    /**
     * The request is encoded with BindReq.codec, and the Future completes with the reply decoded
     * by BoundTreeRsp.codec.
     */
    override def getBoundTree(msg: io.sollador.mesh.BindReq): com.twitter.util.Future[io.sollador.mesh.BoundTreeRsp] =
      __getBoundTreeRpc(msg)

    /**
     * Uses the same codec pair as the unary call. The method part of its path has to equal the
     * StreamBoundTree name that Server registers.
     */
    private[this] val __streamBoundTreeRpc =
      new io.buoyant.grpc.runtime.ClientDispatcher.Rpc.UnaryToStream[io.sollador.mesh.BindReq, io.sollador.mesh.BoundTreeRsp](
        client,
        "/io.sollador.mesh.Interpreter/StreamBoundTree",
        io.sollador.mesh.BindReq.codec,
        io.sollador.mesh.BoundTreeRsp.codec
      )

    /**
     * Returns the Stream at once, and each response in it is decoded with BoundTreeRsp.codec.
     */
    override def streamBoundTree(msg: io.sollador.mesh.BindReq): io.buoyant.grpc.runtime.Stream[io.sollador.mesh.BoundTreeRsp] =
      __streamBoundTreeRpc(msg)

  }

  /**
   * The service name here has to stay equal to the first path segment that Client writes in both
   * of its RPC paths.
   */
  object Server {
    val name: String = "io.sollador.mesh.Interpreter"

    /**
     * Shorthand for new Server(iface).
     */
    def apply(iface: Interpreter): Server = new Server(iface)
  }

  /**
   * Routes incoming calls to iface by method name, through the codec pair of each entry.
   */
  class Server(iface: Interpreter) extends io.buoyant.grpc.runtime.ServerDispatcher.Service {
    override val name: String = Server.name
    /**
     * The method names must match the path endings Client uses. Each iface method is passed as a
     * function. The request is decoded with BindReq.codec and the reply encoded with
     * BoundTreeRsp.codec, the reverse of the order Client uses them in.
     */
    override val rpcs: _root_.scala.Seq[io.buoyant.grpc.runtime.ServerDispatcher.Rpc] = _root_.scala.Seq(
      new io.buoyant.grpc.runtime.ServerDispatcher.Rpc.UnaryToUnary(
        "GetBoundTree",
        iface.getBoundTree,
        io.sollador.mesh.BindReq.codec,
        io.sollador.mesh.BoundTreeRsp.codec
      ),
      new io.buoyant.grpc.runtime.ServerDispatcher.Rpc.UnaryToStream(
        "StreamBoundTree",
        iface.streamBoundTree,
        io.sollador.mesh.BindReq.codec,
        io.sollador.mesh.BoundTreeRsp.codec
      )
    )
  }
}

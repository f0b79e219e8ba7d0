/*
 * Defines the Delegator protobuf messages, a codec object for each, and a client stub and server
 * dispatcher for the service's four RPCs. Each message is an immutable case class of Option or Seq
 * fields. Its companion codec decodes from a CodedInputStream, encodes to a CodedOutputStream and
 * reports the encoded size through sizeOf. Nested messages go to the nested type's codec through
 * decodeEmbedded, encodeEmbedded and sizeOfEmbedded, so BoundDelegateTree recurses into itself
 * through Alt, Union.Weighted, Transformation and the Delegate node. Delegator.Client and
 * Delegator.Server both pair each method with the same request and response codecs.
 */
package io.sollador.mesh

import com.google.protobuf.{CodedInputStream, CodedOutputStream, WireFormat}
import com.twitter.finagle.Service
import com.twitter.finagle.buoyant.h2.{Request, Response}
import com.twitter.util.Future
import io.buoyant.grpc.runtime.{ClientDispatcher, Codec, ServerDispatcher, Stream}

/**
 * Request for GetDtab and StreamDtab. When root is None, encode writes nothing, so an empty
 * request encodes to zero bytes and decodes back to DtabReq(None).
 */
case class DtabReq(
  root: Option[_root_.io.sollador.mesh.Path] = None
)
object DtabReq {
  object codec extends Codec[DtabReq] {
    /**
     * Reads tags until the stream ends. Field 1 must be length-delimited or an
     * IllegalArgumentException is thrown. Any other field number is skipped. A repeated field 1
     * overwrites the earlier value, so the last occurrence wins.
     */
    override val decode = (pbis: CodedInputStream) => {
      var rootArg : Option[_root_.io.sollador.mesh.Path] = None
      while (!pbis.isAtEnd) {
        // A tag packs field number and wire type as (number << 3) | type. For field 1
        // length-delimited the tag is 10, which splits back into num 1 and typ 2.
        val tag = pbis.readTag()
        val typ = WireFormat.getTagWireType(tag)
        val num = WireFormat.getTagFieldNumber(tag)
        (num: @annotation.switch) match {
          case 1 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => rootArg = Option(_root_.io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
              case wireType => throw new IllegalArgumentException("root expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          // Unknown field numbers are consumed with skipField, so input that carries extra fields
          // still decodes to this message.
          case _ => pbis.skipField(tag)
        }
      }
      new DtabReq(
        root = rootArg
      )
    }
    /**
     * Writes field 1 only when root is present: first the length-delimited tag, then the nested
     * Path through its codec. None produces no bytes.
     */
    override def encode(msg: DtabReq, pbos: CodedOutputStream): Unit = {
      msg.root match {
        case Some(value) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.Path.codec.encodeEmbedded(value, pbos)
        case None =>
      }
    }
    /**
     * Counts exactly what encode writes and gives 0 when root is absent. Field numbers 1 to 15
     * take one tag byte, so a present root costs 1 plus Path's embedded size. Any change to encode
     * must be mirrored here.
     */
    override def sizeOf(msg: DtabReq): Int = {
      var size = 0
      msg.root match {
        case Some(value) =>
          val sz = CodedOutputStream.computeTagSize(1) + _root_.io.sollador.mesh.Path.codec.sizeOfEmbedded(value)
          size += sz
        case None =>
      }
      size
    }
  }
}

/**
 * Response to GetDtab and each item of StreamDtab. It carries an optional VersionedDtab in field
 * 1, with the same wire rules as DtabReq.
 */
case class DtabRsp(
  dtab: Option[_root_.io.sollador.mesh.VersionedDtab] = None
)
object DtabRsp {
  object codec extends Codec[DtabRsp] {
    /**
     * Same loop as DtabReq.decode. A wrong wire type on field 1 throws, unknown fields are
     * skipped, and a later field 1 replaces an earlier one.
     */
    override val decode = (pbis: CodedInputStream) => {
      var dtabArg : Option[_root_.io.sollador.mesh.VersionedDtab] = None
      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val typ = WireFormat.getTagWireType(tag)
        val num = WireFormat.getTagFieldNumber(tag)
        (num: @annotation.switch) match {
          case 1 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => dtabArg = Option(_root_.io.sollador.mesh.VersionedDtab.codec.decodeEmbedded(pbis))
              case wireType => throw new IllegalArgumentException("dtab expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case _ => pbis.skipField(tag)
        }
      }
      new DtabRsp(
        dtab = dtabArg
      )
    }
    override def encode(msg: DtabRsp, pbos: CodedOutputStream): Unit = {
      msg.dtab match {
        case Some(value) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.VersionedDtab.codec.encodeEmbedded(value, pbos)
        case None =>
      }
    }
    /**
     * One tag byte plus the VersionedDtab's embedded size when dtab is present, otherwise 0.
     */
    override def sizeOf(msg: DtabRsp): Int = {
      var size = 0
      msg.dtab match {
        case Some(value) =>
          val sz = CodedOutputStream.computeTagSize(1) + _root_.io.sollador.mesh.VersionedDtab.codec.sizeOfEmbedded(value)
          size += sz
        case None =>
      }
      size
    }
  }
}

/**
 * Request for GetDelegateTree and StreamDelegateTree with three independent optional nested
 * messages: root on field 1, tree on field 2 and dtab on field 3.
 */
case class DelegateTreeReq(
  root: Option[_root_.io.sollador.mesh.Path] = None,
  tree: Option[_root_.io.sollador.mesh.PathNameTree] = None,
  dtab: Option[_root_.io.sollador.mesh.Dtab] = None
)
object DelegateTreeReq {
  object codec extends Codec[DelegateTreeReq] {
    /**
     * Fields may arrive in any order and each goes into its own var. The switch on field number
     * picks the nested codec, and a field seen twice keeps its last value. A wire type other than
     * length-delimited on fields 1 to 3 stops decoding with an IllegalArgumentException that names
     * the field.
     */
    override val decode = (pbis: CodedInputStream) => {
      var rootArg : Option[_root_.io.sollador.mesh.Path] = None
      var treeArg : Option[_root_.io.sollador.mesh.PathNameTree] = None
      var dtabArg : Option[_root_.io.sollador.mesh.Dtab] = None
      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val typ = WireFormat.getTagWireType(tag)
        val num = WireFormat.getTagFieldNumber(tag)
        (num: @annotation.switch) match {
          case 1 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => rootArg = Option(_root_.io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
              case wireType => throw new IllegalArgumentException("root expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 2 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => treeArg = Option(_root_.io.sollador.mesh.PathNameTree.codec.decodeEmbedded(pbis))
              case wireType => throw new IllegalArgumentException("tree expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 3 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => dtabArg = Option(_root_.io.sollador.mesh.Dtab.codec.decodeEmbedded(pbis))
              case wireType => throw new IllegalArgumentException("dtab expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case _ => pbis.skipField(tag)
        }
      }
      new DelegateTreeReq(
        root = rootArg,
        tree = treeArg,
        dtab = dtabArg
      )
    }
    /**
     * Writes the present fields in order 1, 2, 3, each as a tag followed by the nested encoding.
     * Decode accepts any order, so this order only fixes the exact bytes produced.
     */
    override def encode(msg: DelegateTreeReq, pbos: CodedOutputStream): Unit = {
      msg.root match {
        case Some(value) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.Path.codec.encodeEmbedded(value, pbos)
        case None =>
      }
      msg.tree match {
        case Some(value) =>
          pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.PathNameTree.codec.encodeEmbedded(value, pbos)
        case None =>
      }
      msg.dtab match {
        case Some(value) =>
          pbos.writeTag(3, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.Dtab.codec.encodeEmbedded(value, pbos)
        case None =>
      }
    }
    /**
     * Sums one tag byte plus the nested size for each present field. For example, if root's
     * embedded size is 4, tree's is 10 and dtab is absent, the result is (1 + 4) + (1 + 10) = 16.
     */
    override def sizeOf(msg: DelegateTreeReq): Int = {
      var size = 0
      msg.root match {
        case Some(value) =>
          val sz = CodedOutputStream.computeTagSize(1) + _root_.io.sollador.mesh.Path.codec.sizeOfEmbedded(value)
          size += sz
        case None =>
      }
      msg.tree match {
        case Some(value) =>
          val sz = CodedOutputStream.computeTagSize(2) + _root_.io.sollador.mesh.PathNameTree.codec.sizeOfEmbedded(value)
          size += sz
        case None =>
      }
      msg.dtab match {
        case Some(value) =>
          val sz = CodedOutputStream.computeTagSize(3) + _root_.io.sollador.mesh.Dtab.codec.sizeOfEmbedded(value)
          size += sz
        case None =>
      }
      size
    }
  }
}

/**
 * Response to GetDelegateTree and each item of StreamDelegateTree, holding the resolved tree in
 * field 1.
 */
case class DelegateTreeRsp(
  tree: Option[_root_.io.sollador.mesh.BoundDelegateTree] = None
)
object DelegateTreeRsp {
  object codec extends Codec[DelegateTreeRsp] {
    /**
     * Decodes field 1 through BoundDelegateTree.codec, which may recurse through nested trees. A
     * wrong wire type throws and other fields are skipped.
     */
    override val decode = (pbis: CodedInputStream) => {
      var treeArg : Option[_root_.io.sollador.mesh.BoundDelegateTree] = None
      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val typ = WireFormat.getTagWireType(tag)
        val num = WireFormat.getTagFieldNumber(tag)
        (num: @annotation.switch) match {
          case 1 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => treeArg = Option(_root_.io.sollador.mesh.BoundDelegateTree.codec.decodeEmbedded(pbis))
              case wireType => throw new IllegalArgumentException("tree expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case _ => pbis.skipField(tag)
        }
      }
      new DelegateTreeRsp(
        tree = treeArg
      )
    }
    override def encode(msg: DelegateTreeRsp, pbos: CodedOutputStream): Unit = {
      msg.tree match {
        case Some(value) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.codec.encodeEmbedded(value, pbos)
        case None =>
      }
    }
    /**
     * One tag byte plus the tree's embedded size, which itself sums every nested level.
     */
    override def sizeOf(msg: DelegateTreeRsp): Int = {
      var size = 0
      msg.tree match {
        case Some(value) =>
          val sz = CodedOutputStream.computeTagSize(1) + _root_.io.sollador.mesh.BoundDelegateTree.codec.sizeOfEmbedded(value)
          size += sz
        case None =>
      }
      size
    }
  }
}

/**
 * A tree node with two plain optional fields, path on field 1 and dentry on field 2, and node,
 * which holds at most one of the nine OneofNode variants carried on fields 3 to 11. node is None
 * when no variant field was on the wire.
 */
case class BoundDelegateTree(
  path: Option[_root_.io.sollador.mesh.Path] = None,
  dentry: Option[_root_.io.sollador.mesh.Dtab.Dentry] = None,
  node: Option[BoundDelegateTree.OneofNode] = None
)
object BoundDelegateTree {

  /**
   * Marker message with no fields. Its codec writes nothing and sizes to 0, so only the enclosing
   * field number 3 tells it apart from Fail and Empty.
   */
  case class Neg(
  )
  object Neg {
    object codec extends Codec[Neg] {
      /**
       * Discards every field it reads, so a body with unexpected content still decodes to Neg().
       */
      override val decode = (pbis: CodedInputStream) => {
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @annotation.switch) match {
            case _ => pbis.skipField(tag)
          }
        }
        new Neg(
        )
      }
      override def encode(msg: Neg, pbos: CodedOutputStream): Unit = {
      }
      override def sizeOf(msg: Neg): Int = {
        var size = 0
        size
      }
    }
  }

  /**
   * Field-less marker like Neg, told apart only by field 4 in the enclosing node.
   */
  case class Fail(
  )
  object Fail {
    object codec extends Codec[Fail] {
      override val decode = (pbis: CodedInputStream) => {
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @annotation.switch) match {
            case _ => pbis.skipField(tag)
          }
        }
        new Fail(
        )
      }
      override def encode(msg: Fail, pbos: CodedOutputStream): Unit = {
      }
      override def sizeOf(msg: Fail): Int = {
        var size = 0
        size
      }
    }
  }

  /**
   * Field-less marker like Neg, told apart only by field 5 in the enclosing node.
   */
  case class Empty(
  )
  object Empty {
    object codec extends Codec[Empty] {
      override val decode = (pbis: CodedInputStream) => {
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @annotation.switch) match {
            case _ => pbis.skipField(tag)
          }
        }
        new Empty(
        )
      }
      override def encode(msg: Empty, pbos: CodedOutputStream): Unit = {
      }
      override def sizeOf(msg: Empty): Int = {
        var size = 0
        size
      }
    }
  }

  /**
   * Ordered list of alternative subtrees in repeated field 1. Each element is a full
   * BoundDelegateTree, so decoding and encoding recurse through BoundDelegateTree.codec.
   */
  case class Alt(
    trees: Seq[_root_.io.sollador.mesh.BoundDelegateTree] = Nil
  )
  object Alt {
    object codec extends Codec[Alt] {
      /**
       * Each field-1 occurrence appends one tree with :+, which keeps wire order. An absent field
       * gives Nil rather than None.
       */
      override val decode = (pbis: CodedInputStream) => {
        var treesArg : Seq[_root_.io.sollador.mesh.BoundDelegateTree] = Nil
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = WireFormat.getTagWireType(tag)
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @annotation.switch) match {
            case 1 =>
              typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => treesArg = treesArg :+ _root_.io.sollador.mesh.BoundDelegateTree.codec.decodeEmbedded(pbis)
                case wireType => throw new IllegalArgumentException("trees expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
              }
            case _ => pbis.skipField(tag)
          }
        }
        new Alt(
          trees = treesArg
        )
      }
      /**
       * Writes one tag-plus-message pair per tree, in sequence order, matching the per-element
       * append in decode. Nil writes nothing.
       */
      override def encode(msg: Alt, pbos: CodedOutputStream): Unit = {
        val treesIter = msg.trees.iterator
        while (treesIter.hasNext) {
          val value = treesIter.next()
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.codec.encodeEmbedded(value, pbos)
        }
      }
      /**
       * Each element costs one tag byte plus its nested size. Three trees with embedded sizes 5, 0
       * and 7 give 6 + 1 + 8 = 15.
       */
      override def sizeOf(msg: Alt): Int = {
        var size = 0
        val treesIter = msg.trees.iterator
        while (treesIter.hasNext) {
          val value = treesIter.next()
          val sz = CodedOutputStream.computeTagSize(1) + _root_.io.sollador.mesh.BoundDelegateTree.codec.sizeOfEmbedded(value)
          size += sz
        }
        size
      }
    }
  }

  /**
   * List of weighted subtrees in repeated field 1. Each Weighted entry pairs an optional double
   * weight with an optional subtree.
   */
  case class Union(
    trees: Seq[_root_.io.sollador.mesh.BoundDelegateTree.Union.Weighted] = Nil
  )
  object Union {

    /**
     * weight is None when field 1 was absent, not 0.0, so an explicit zero weight stays
     * distinguishable from a missing one.
     */
    case class Weighted(
      weight: Option[Double] = None,
      tree: Option[_root_.io.sollador.mesh.BoundDelegateTree] = None
    )
    object Weighted {
      object codec extends Codec[Weighted] {
        /**
         * Field 1 must be FIXED64, the wire type of a protobuf double, and is read with
         * readDouble. Field 2 is a nested BoundDelegateTree. Either mismatch throws
         * IllegalArgumentException.
         */
        override val decode = (pbis: CodedInputStream) => {
          var weightArg : Option[Double] = None
          var treeArg : Option[_root_.io.sollador.mesh.BoundDelegateTree] = None
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val typ = WireFormat.getTagWireType(tag)
            val num = WireFormat.getTagFieldNumber(tag)
            (num: @annotation.switch) match {
              case 1 =>
                typ match {
                  case WireFormat.WIRETYPE_FIXED64 => weightArg = Option(pbis.readDouble())
                  case wireType => throw new IllegalArgumentException("weight expected com.google.protobuf.WireFormat.WIRETYPE_FIXED64 got " + wireType)
                }
              case 2 =>
                typ match {
                  case WireFormat.WIRETYPE_LENGTH_DELIMITED => treeArg = Option(_root_.io.sollador.mesh.BoundDelegateTree.codec.decodeEmbedded(pbis))
                  case wireType => throw new IllegalArgumentException("tree expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
                }
              case _ => pbis.skipField(tag)
            }
          }
          new Weighted(
            weight = weightArg,
            tree = treeArg
          )
        }
        /**
         * writeDouble emits the field-1 tag and the 8 value bytes in one call. Nested messages, by
         * contrast, need writeTag first.
         */
        override def encode(msg: Weighted, pbos: CodedOutputStream): Unit = {
          msg.weight match {
            case Some(value) =>
              pbos.writeDouble(1, value)
            case None =>
          }
          msg.tree match {
            case Some(value) =>
              pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
              _root_.io.sollador.mesh.BoundDelegateTree.codec.encodeEmbedded(value, pbos)
            case None =>
          }
        }
        /**
         * weight = Some(0.5) costs computeTagSize(1) = 1 plus computeDoubleSizeNoTag = 8, so 9
         * bytes whatever the value. A present tree adds one tag byte plus its nested size.
         */
        override def sizeOf(msg: Weighted): Int = {
          var size = 0
          msg.weight match {
            case Some(value) =>
              val sz = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeDoubleSizeNoTag(value)
              size += sz
            case None =>
          }
          msg.tree match {
            case Some(value) =>
              val sz = CodedOutputStream.computeTagSize(2) + _root_.io.sollador.mesh.BoundDelegateTree.codec.sizeOfEmbedded(value)
              size += sz
            case None =>
          }
          size
        }
      }
    }
    /**
     * Mirrors Alt.codec, but each element goes through Weighted.codec; weighted entries keep their
     * wire order.
     */
    object codec extends Codec[Union] {
      override val decode = (pbis: CodedInputStream) => {
        var treesArg : Seq[_root_.io.sollador.mesh.BoundDelegateTree.Union.Weighted] = Nil
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = WireFormat.getTagWireType(tag)
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @annotation.switch) match {
            case 1 =>
              typ match {
                // Appends one decoded Weighted per field-1 occurrence. A Weighted with neither
                // field still counts as an element.
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => treesArg = treesArg :+ _root_.io.sollador.mesh.BoundDelegateTree.Union.Weighted.codec.decodeEmbedded(pbis)
                case wireType => throw new IllegalArgumentException("trees expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
              }
            case _ => pbis.skipField(tag)
          }
        }
        new Union(
          trees = treesArg
        )
      }
      override def encode(msg: Union, pbos: CodedOutputStream): Unit = {
        val treesIter = msg.trees.iterator
        while (treesIter.hasNext) {
          val value = treesIter.next()
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.Union.Weighted.codec.encodeEmbedded(value, pbos)
        }
      }
      override def sizeOf(msg: Union): Int = {
        var size = 0
        val treesIter = msg.trees.iterator
        while (treesIter.hasNext) {
          val value = treesIter.next()
          val sz = CodedOutputStream.computeTagSize(1) + _root_.io.sollador.mesh.BoundDelegateTree.Union.Weighted.codec.sizeOfEmbedded(value)
          size += sz
        }
        size
      }
    }
  }

  /**
   * Terminal node with id on field 1 and residual on field 2. Both are Paths handled by the same
   * Path codec, so only the field number tells them apart on the wire.
   */
  case class Leaf(
    id: Option[_root_.io.sollador.mesh.Path] = None,
    residual: Option[_root_.io.sollador.mesh.Path] = None
  )
  object Leaf {
    object codec extends Codec[Leaf] {
      /**
       * decode and encode must agree that id is field 1 and residual is field 2. Because both
       * decode as Path, a mismatch would silently swap them rather than fail.
       */
      override val decode = (pbis: CodedInputStream) => {
        var idArg : Option[_root_.io.sollador.mesh.Path] = None
        var residualArg : Option[_root_.io.sollador.mesh.Path] = None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = WireFormat.getTagWireType(tag)
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @annotation.switch) match {
            case 1 =>
              typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => idArg = Option(_root_.io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
                case wireType => throw new IllegalArgumentException("id expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
              }
            case 2 =>
              typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => residualArg = Option(_root_.io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
                case wireType => throw new IllegalArgumentException("residual expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
              }
            case _ => pbis.skipField(tag)
          }
        }
        new Leaf(
          id = idArg,
          residual = residualArg
        )
      }
      override def encode(msg: Leaf, pbos: CodedOutputStream): Unit = {
        msg.id match {
          case Some(value) =>
            pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
            _root_.io.sollador.mesh.Path.codec.encodeEmbedded(value, pbos)
          case None =>
        }
        msg.residual match {
          case Some(value) =>
            pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
            _root_.io.sollador.mesh.Path.codec.encodeEmbedded(value, pbos)
          case None =>
        }
      }
      override def sizeOf(msg: Leaf): Int = {
        var size = 0
        msg.id match {
          case Some(value) =>
            val sz = CodedOutputStream.computeTagSize(1) + _root_.io.sollador.mesh.Path.codec.sizeOfEmbedded(value)
            size += sz
          case None =>
        }
        msg.residual match {
          case Some(value) =>
            val sz = CodedOutputStream.computeTagSize(2) + _root_.io.sollador.mesh.Path.codec.sizeOfEmbedded(value)
            size += sz
          case None =>
        }
        size
      }
    }
  }

  /**
   * Carries an optional name string on field 1, an optional Leaf on field 2 and an optional
   * BoundDelegateTree subtree on field 3.
   */
  case class Transformation(
    name: Option[String] = None,
    leaf: Option[_root_.io.sollador.mesh.BoundDelegateTree.Leaf] = None,
    tree: Option[_root_.io.sollador.mesh.BoundDelegateTree] = None
  )
  object Transformation {
    object codec extends Codec[Transformation] {
      override val decode = (pbis: CodedInputStream) => {
        var nameArg : Option[String] = None
        var leafArg : Option[_root_.io.sollador.mesh.BoundDelegateTree.Leaf] = None
        var treeArg : Option[_root_.io.sollador.mesh.BoundDelegateTree] = None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val typ = WireFormat.getTagWireType(tag)
          val num = WireFormat.getTagFieldNumber(tag)
          (num: @annotation.switch) match {
            case 1 =>
              typ match {
                // readString reads a length prefix and then that many UTF-8 bytes. Strings are
                // stored directly rather than through a nested codec.
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => nameArg = Option(pbis.readString())
                case wireType => throw new IllegalArgumentException("name expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
              }
            case 2 =>
              typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => leafArg = Option(_root_.io.sollador.mesh.BoundDelegateTree.Leaf.codec.decodeEmbedded(pbis))
                case wireType => throw new IllegalArgumentException("leaf expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
              }
            case 3 =>
              typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => treeArg = Option(_root_.io.sollador.mesh.BoundDelegateTree.codec.decodeEmbedded(pbis))
                case wireType => throw new IllegalArgumentException("tree expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
              }
            case _ => pbis.skipField(tag)
          }
        }
        new Transformation(
          name = nameArg,
          leaf = leafArg,
          tree = treeArg
        )
      }
      /**
       * writeString writes the field-1 tag and the length-prefixed UTF-8 bytes in one call, so no
       * separate writeTag is used.
       */
      override def encode(msg: Transformation, pbos: CodedOutputStream): Unit = {
        msg.name match {
          case Some(value) =>
            pbos.writeString(1, value)
          case None =>
        }
        msg.leaf match {
          case Some(value) =>
            pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
            _root_.io.sollador.mesh.BoundDelegateTree.Leaf.codec.encodeEmbedded(value, pbos)
          case None =>
        }
        msg.tree match {
          case Some(value) =>
            pbos.writeTag(3, WireFormat.WIRETYPE_LENGTH_DELIMITED)
            _root_.io.sollador.mesh.BoundDelegateTree.codec.encodeEmbedded(value, pbos)
          case None =>
        }
      }
      /**
       * computeStringSizeNoTag counts the length prefix plus the UTF-8 bytes. A 5-character ASCII
       * name gives 1 + 5, plus 1 tag byte, for 7 in total.
       */
      override def sizeOf(msg: Transformation): Int = {
        var size = 0
        msg.name match {
          case Some(value) =>
            val sz = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeStringSizeNoTag(value)
            size += sz
          case None =>
        }
        msg.leaf match {
          case Some(value) =>
            val sz = CodedOutputStream.computeTagSize(2) + _root_.io.sollador.mesh.BoundDelegateTree.Leaf.codec.sizeOfEmbedded(value)
            size += sz
          case None =>
        }
        msg.tree match {
          case Some(value) =>
            val sz = CodedOutputStream.computeTagSize(3) + _root_.io.sollador.mesh.BoundDelegateTree.codec.sizeOfEmbedded(value)
            size += sz
          case None =>
        }
        size
      }
    }
  }

  /**
   * Sealed, so the matches in encode and sizeOf cover a closed set of cases. encode fixes each
   * case's field number: Neg 3, Fail 4, Empty 5, Alt 6, Union 7, Leaf 8, Delegate 9,
   * Transformation 10, Exception 11.
   */
  sealed trait OneofNode
  object OneofNode {
    case class Neg(value: _root_.io.sollador.mesh.BoundDelegateTree.Neg) extends OneofNode
    case class Fail(value: _root_.io.sollador.mesh.BoundDelegateTree.Fail) extends OneofNode
    case class Empty(value: _root_.io.sollador.mesh.BoundDelegateTree.Empty) extends OneofNode
    case class Alt(value: _root_.io.sollador.mesh.BoundDelegateTree.Alt) extends OneofNode
    case class Union(value: _root_.io.sollador.mesh.BoundDelegateTree.Union) extends OneofNode
    case class Leaf(value: _root_.io.sollador.mesh.BoundDelegateTree.Leaf) extends OneofNode
    /**
     * Wraps a whole BoundDelegateTree, which makes the structure recursive through field 9.
     */
    case class Delegate(value: _root_.io.sollador.mesh.BoundDelegateTree) extends OneofNode
    case class Transformation(value: _root_.io.sollador.mesh.BoundDelegateTree.Transformation) extends OneofNode
    /**
     * Carries a bare string instead of a nested message, so it is read and written as a string
     * field.
     */
    case class Exception(value: String) extends OneofNode
  }

  object codec extends Codec[BoundDelegateTree] {
    /**
     * path and dentry follow last-wins. The node oneof is stricter: the first variant seen is
     * stored, and any second variant field, even of the same kind, throws
     * IllegalArgumentException.
     */
    override val decode = (pbis: CodedInputStream) => {
      var pathArg : Option[_root_.io.sollador.mesh.Path] = None
      var dentryArg : Option[_root_.io.sollador.mesh.Dtab.Dentry] = None
      var nodeArg : Option[OneofNode] = None
      while (!pbis.isAtEnd) {
        // For a Union node the tag is (7 << 3) | 2 = 58, which gives num 7 and a length-delimited
        // typ.
        val tag = pbis.readTag()
        val typ = WireFormat.getTagWireType(tag)
        val num = WireFormat.getTagFieldNumber(tag)
        (num: @annotation.switch) match {
          case 1 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => pathArg = Option(_root_.io.sollador.mesh.Path.codec.decodeEmbedded(pbis))
              case wireType => throw new IllegalArgumentException("path expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 2 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => dentryArg = Option(_root_.io.sollador.mesh.Dtab.Dentry.codec.decodeEmbedded(pbis))
              case wireType => throw new IllegalArgumentException("dentry expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 3 =>
            typ match {
              // nodeArg is checked before the payload is decoded, so on a duplicate the second
              // body is never read and the exception leaves the stream mid-field.
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                case None => nodeArg = Some(OneofNode.Neg(_root_.io.sollador.mesh.BoundDelegateTree.Neg.codec.decodeEmbedded(pbis)))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("neg expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 4 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                case None => nodeArg = Some(OneofNode.Fail(_root_.io.sollador.mesh.BoundDelegateTree.Fail.codec.decodeEmbedded(pbis)))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("fail expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 5 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                case None => nodeArg = Some(OneofNode.Empty(_root_.io.sollador.mesh.BoundDelegateTree.Empty.codec.decodeEmbedded(pbis)))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("empty expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 6 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                case None => nodeArg = Some(OneofNode.Alt(_root_.io.sollador.mesh.BoundDelegateTree.Alt.codec.decodeEmbedded(pbis)))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("alt expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 7 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                case None => nodeArg = Some(OneofNode.Union(_root_.io.sollador.mesh.BoundDelegateTree.Union.codec.decodeEmbedded(pbis)))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("union expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 8 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                case None => nodeArg = Some(OneofNode.Leaf(_root_.io.sollador.mesh.BoundDelegateTree.Leaf.codec.decodeEmbedded(pbis)))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("leaf expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 9 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                // Here codec resolves to this same BoundDelegateTree.codec, so a Delegate node
                // decodes by recursion, one level per nested field-9 message.
                case None => nodeArg = Some(OneofNode.Delegate(codec.decodeEmbedded(pbis)))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("delegate expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 10 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                case None => nodeArg = Some(OneofNode.Transformation(_root_.io.sollador.mesh.BoundDelegateTree.Transformation.codec.decodeEmbedded(pbis)))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("transformation expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case 11 =>
            typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => nodeArg match {
                // Reads the Exception text straight from the stream, with no nested codec.
                case None => nodeArg = Some(OneofNode.Exception(pbis.readString()))
                case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
              }
              case wireType => throw new IllegalArgumentException("exception expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got " + wireType)
            }
          case _ => pbis.skipField(tag)
        }
      }
      new BoundDelegateTree(
        path = pathArg,
        dentry = dentryArg,
        node = nodeArg
      )
    }
    /**
     * Writes path, then dentry, then the single node variant if any. node is one Option, so at
     * most one of fields 3 to 11 is written, and decode's duplicate check never fires on this
     * encoder's output.
     */
    override def encode(msg: BoundDelegateTree, pbos: CodedOutputStream): Unit = {
      msg.path match {
        case Some(value) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.Path.codec.encodeEmbedded(value, pbos)
        case None =>
      }
      msg.dentry match {
        case Some(value) =>
          pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.Dtab.Dentry.codec.encodeEmbedded(value, pbos)
        case None =>
      }
      msg.node match {
        case Some(OneofNode.Neg(value)) =>
          pbos.writeTag(3, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.Neg.codec.encodeEmbedded(value, pbos)
        case Some(OneofNode.Fail(value)) =>
          pbos.writeTag(4, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.Fail.codec.encodeEmbedded(value, pbos)
        case Some(OneofNode.Empty(value)) =>
          pbos.writeTag(5, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.Empty.codec.encodeEmbedded(value, pbos)
        case Some(OneofNode.Alt(value)) =>
          pbos.writeTag(6, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.Alt.codec.encodeEmbedded(value, pbos)
        case Some(OneofNode.Union(value)) =>
          pbos.writeTag(7, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.Union.codec.encodeEmbedded(value, pbos)
        case Some(OneofNode.Leaf(value)) =>
          pbos.writeTag(8, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.Leaf.codec.encodeEmbedded(value, pbos)
        case Some(OneofNode.Delegate(value)) =>
          pbos.writeTag(9, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          // Recursive call into this codec for the delegated subtree.
          codec.encodeEmbedded(value, pbos)
        case Some(OneofNode.Transformation(value)) =>
          pbos.writeTag(10, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          _root_.io.sollador.mesh.BoundDelegateTree.Transformation.codec.encodeEmbedded(value, pbos)
        case Some(OneofNode.Exception(value)) =>
          // writeString writes its own field-11 tag, unlike the message variants above.
          pbos.writeString(11, value)
        case None =>
      }
    }
    /**
     * Must stay in step with encode case by case. For example, a Neg node adds computeTagSize(3) =
     * 1 plus Neg's embedded size, whose sizeOf is 0.
     */
    override def sizeOf(msg: BoundDelegateTree): Int = {
      var size = 0
      msg.path match {
        case Some(value) =>
          val sz = CodedOutputStream.computeTagSize(1) + _root_.io.sollador.mesh.Path.codec.sizeOfEmbedded(value)
          size += sz
        case None =>
      }
      msg.dentry match {
        case Some(value) =>
          val sz = CodedOutputStream.computeTagSize(2) + _root_.io.sollador.mesh.Dtab.Dentry.codec.sizeOfEmbedded(value)
          size += sz
        case None =>
      }
      msg.node match {
        case Some(OneofNode.Neg(value)) =>
          size += CodedOutputStream.computeTagSize(3) + _root_.io.sollador.mesh.BoundDelegateTree.Neg.codec.sizeOfEmbedded(value)
        case Some(OneofNode.Fail(value)) =>
          size += CodedOutputStream.computeTagSize(4) + _root_.io.sollador.mesh.BoundDelegateTree.Fail.codec.sizeOfEmbedded(value)
        case Some(OneofNode.Empty(value)) =>
          size += CodedOutputStream.computeTagSize(5) + _root_.io.sollador.mesh.BoundDelegateTree.Empty.codec.sizeOfEmbedded(value)
        case Some(OneofNode.Alt(value)) =>
          size += CodedOutputStream.computeTagSize(6) + _root_.io.sollador.mesh.BoundDelegateTree.Alt.codec.sizeOfEmbedded(value)
        case Some(OneofNode.Union(value)) =>
          size += CodedOutputStream.computeTagSize(7) + _root_.io.sollador.mesh.BoundDelegateTree.Union.codec.sizeOfEmbedded(value)
        case Some(OneofNode.Leaf(value)) =>
          size += CodedOutputStream.computeTagSize(8) + _root_.io.sollador.mesh.BoundDelegateTree.Leaf.codec.sizeOfEmbedded(value)
        case Some(OneofNode.Delegate(value)) =>
          // Mirrors the Delegate branch of encode; each nested level adds its own tag byte and
          // embedded size.
          size += CodedOutputStream.computeTagSize(9) + codec.sizeOfEmbedded(value)
        case Some(OneofNode.Transformation(value)) =>
          size += CodedOutputStream.computeTagSize(10) + _root_.io.sollador.mesh.BoundDelegateTree.Transformation.codec.sizeOfEmbedded(value)
        case Some(OneofNode.Exception(value)) =>
          // Tag byte plus length prefix plus UTF-8 bytes, matching the writeString call in encode.
          size += CodedOutputStream.computeTagSize(11) + CodedOutputStream.computeStringSizeNoTag(value)
        case None =>
      }
      size
    }
  }

}

/**
 * Contract shared by Client and Server. getDtab and getDelegateTree answer once through a Future.
 * streamDtab and streamDelegateTree return a Stream of responses for a single request.
 */
trait Delegator {
  def getDtab(req: _root_.io.sollador.mesh.DtabReq): Future[_root_.io.sollador.mesh.DtabRsp]
  def streamDtab(req: _root_.io.sollador.mesh.DtabReq): Stream[_root_.io.sollador.mesh.DtabRsp]
  def getDelegateTree(req: _root_.io.sollador.mesh.DelegateTreeReq): Future[_root_.io.sollador.mesh.DelegateTreeRsp]
  def streamDelegateTree(req: _root_.io.sollador.mesh.DelegateTreeReq): Stream[_root_.io.sollador.mesh.DelegateTreeRsp]
}

object Delegator {

  /**
   * Implements Delegator by forwarding to a Finagle HTTP/2 service. Each method's dispatcher is
   * built once when the Client is constructed and is reused for every call.
   */
  class Client(client: Service[Request, Response]) extends Delegator {
    private[this] val __getDtabRpc =
      // The path is "/" + Server.name + "/" + method name, so renaming the service or method means
      // changing it here and in Server together. The request codec encodes msg and the response
      // codec decodes the reply.
      new ClientDispatcher.Rpc.UnaryToUnary(client, "/io.sollador.mesh.Delegator/GetDtab",
        _root_.io.sollador.mesh.DtabReq.codec, _root_.io.sollador.mesh.DtabRsp.codec)

    override def getDtab(msg: _root_.io.sollador.mesh.DtabReq): Future[_root_.io.sollador.mesh.DtabRsp] = __getDtabRpc(msg)

    private[this] val __streamDtabRpc =
      // UnaryToStream sends one encoded DtabReq and yields a Stream of DtabRsp values, each
      // decoded with DtabRsp.codec.
      new ClientDispatcher.Rpc.UnaryToStream(client, "/io.sollador.mesh.Delegator/StreamDtab",
        _root_.io.sollador.mesh.DtabReq.codec, _root_.io.sollador.mesh.DtabRsp.codec)

    override def streamDtab(msg: _root_.io.sollador.mesh.DtabReq): Stream[_root_.io.sollador.mesh.DtabRsp] = __streamDtabRpc(msg)

    private[this] val __getDelegateTreeRpc =
      new ClientDispatcher.Rpc.UnaryToUnary(client, "/io.sollador.mesh.Delegator/GetDelegateTree",
        _root_.io.sollador.mesh.DelegateTreeReq.codec, _root_.io.sollador.mesh.DelegateTreeRsp.codec)

    override def getDelegateTree(msg: _root_.io.sollador.mesh.DelegateTreeReq): Future[_root_.io.sollador.mesh.DelegateTreeRsp] = __getDelegateTreeRpc(msg)

    private[this] val __streamDelegateTreeRpc =
      // Streaming counterpart of GetDelegateTree: one DelegateTreeReq in, a Stream of
      // DelegateTreeRsp out.
      new ClientDispatcher.Rpc.UnaryToStream(client, "/io.sollador.mesh.Delegator/StreamDelegateTree",
        _root_.io.sollador.mesh.DelegateTreeReq.codec, _root_.io.sollador.mesh.DelegateTreeRsp.codec)

    override def streamDelegateTree(msg: _root_.io.sollador.mesh.DelegateTreeReq): Stream[_root_.io.sollador.mesh.DelegateTreeRsp] = __streamDelegateTreeRpc(msg)

  }

  /**
   * name is the full service name that prefixes every path the Client dispatchers use.
   */
  object Server {
    def apply(iface: Delegator): Server = new Server(iface)
    val name = "io.sollador.mesh.Delegator"
  }

  /**
   * Adapts a Delegator implementation to ServerDispatcher. rpcs registers all four methods by bare
   * name, each with the implementation method and its request and response codecs.
   */
  class Server(iface: Delegator) extends ServerDispatcher.Service {
    override val name = Server.name
    /**
     * Each entry's kind must match the return type of the method it wraps and the Client
     * dispatcher for that method: UnaryToUnary for Future methods, UnaryToStream for Stream
     * methods. A method added to Delegator needs an entry here and a dispatcher in Client.
     */
    override val rpcs: Seq[ServerDispatcher.Rpc] = Seq(
      new ServerDispatcher.Rpc.UnaryToUnary(
        "GetDtab",
        iface.getDtab,
        _root_.io.sollador.mesh.DtabReq.codec,
        _root_.io.sollador.mesh.DtabRsp.codec
      ),
      new ServerDispatcher.Rpc.UnaryToStream(
        "StreamDtab",
        iface.streamDtab,
        _root_.io.sollador.mesh.DtabReq.codec,
        _root_.io.sollador.mesh.DtabRsp.codec
      ),
      new ServerDispatcher.Rpc.UnaryToUnary(
        "GetDelegateTree",
        iface.getDelegateTree,
        _root_.io.sollador.mesh.DelegateTreeReq.codec,
        _root_.io.sollador.mesh.DelegateTreeRsp.codec
      ),
      new ServerDispatcher.Rpc.UnaryToStream(
        "StreamDelegateTree",
        iface.streamDelegateTree,
        _root_.io.sollador.mesh.DelegateTreeReq.codec,
        _root_.io.sollador.mesh.DelegateTreeRsp.codec
      )
    )
  }

}

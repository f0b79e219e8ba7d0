/*
 * Binary protobuf codecs for a set of nested message types: a path of byte segments, a recursive
 * tree whose node is one of six kinds, a table of entries that pair a prefix with such a tree, and
 * a versioned wrapper around that table. Each type is an immutable case class whose companion
 * holds a codec with decode, encode and sizeOf. A parent never touches a child's bytes itself: it
 * writes or reads the tag and then hands the body to the child's codec through decodeEmbedded,
 * encodeEmbedded or sizeOfEmbedded. Every decoder loops over tags until the stream ends, skipping
 * unknown field numbers and throwing IllegalArgumentException on a known number with the wrong
 * wire type. encode and sizeOf walk the same fields in the same order, so a size computed
 * beforehand matches what encode writes.
 */
package io.sollador.mesh
import com.google.protobuf.{CodedInputStream, CodedOutputStream, WireFormat}
import com.twitter.io.Buf
import io.buoyant.grpc.runtime.Codec

/**
 * Ordered byte segments stored as repeated field 1; an empty Seq encodes to zero bytes and decodes
 * back to Nil.
 */
case class Path(elems: Seq[Buf] = Nil)

object Path {
  object codec extends Codec[Path] {
    /**
     * Each field-1 occurrence is appended, so segment order equals wire order and duplicate
     * segments are all kept; field 1 with any wire type other than length-delimited throws, and
     * every other field number is skipped.
     */
    override val decode = (pbis: CodedInputStream) => {
      var __elems: Seq[Buf] = Nil
      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val __number = WireFormat.getTagFieldNumber(tag)
        val __typ = WireFormat.getTagWireType(tag)
        __number match {
          case 1 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                __elems = __elems :+ Buf.ByteBuffer.Owned(pbis.readByteBuffer())
              case _ => throw new IllegalArgumentException(s"elems expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case _ => pbis.skipField(tag)
        }
      }
      Path(
          __elems
      )
    }
    /**
     * One field-1 entry is written per element in Seq order, and an empty Seq writes nothing;
     * writeByteBuffer emits the tag, the varint length and the bytes in one call.
     */
    override def encode(msg: Path, pbos: CodedOutputStream): Unit = {
      msg.elems.foreach { __v =>
        val bb = Buf.ByteBuffer.Owned.extract(__v)
        // writeByteBuffer writes a buffer's whole capacity, not just its position-to-limit range.
        // slice() is taken first to narrow the write to exactly this Buf's bytes, so the count
        // matches __v.length in sizeOf.
        pbos.writeByteBuffer(1, bb.slice())
      }
    }
    /**
     * Per element: one tag byte for field 1, the varint size of the length, then the bytes. For a
     * 3-byte segment that is 1 + 1 + 3 = 5; for a 200-byte segment the length needs two varint
     * bytes, giving 1 + 2 + 200 = 203.
     */
    override def sizeOf(msg: Path): Int = {
      var __size = 0
      msg.elems.foreach { __v =>
        __size += CodedOutputStream.computeTagSize(1) +
          CodedOutputStream.computeUInt32SizeNoTag(__v.length) + __v.length
      };
      __size
    }
  }
}

/**
 * node is None when no node field was present; such a tree encodes to zero bytes and sizeOf gives
 * 0.
 */
case class PathNameTree(node: Option[PathNameTree.OneofNode] = None)

object PathNameTree {
  /**
   * Sealed, so the matches in encode and sizeOf cover all six cases; the cases map to field
   * numbers 1 (Neg) through 6 (Leaf) in the tree's codec.
   */
  sealed trait OneofNode
  object OneofNode {
    case class Neg(value: PathNameTree.Neg) extends PathNameTree.OneofNode
    
    case class Fail(value: PathNameTree.Fail) extends PathNameTree.OneofNode
    
    case class Empty(value: PathNameTree.Empty) extends PathNameTree.OneofNode
    
    case class Alt(value: PathNameTree.Alt) extends PathNameTree.OneofNode
    
    case class Union(value: PathNameTree.Union) extends PathNameTree.OneofNode
    
    case class Leaf(value: PathNameTree.Leaf) extends PathNameTree.OneofNode
    
  }
  
  /**
   * Neg, Fail and Empty carry no fields, so on the wire the field number chosen in the parent tree
   * is their only content.
   */
  case class Neg()
  
  object Neg {
    object codec extends Codec[Neg] {
      /**
       * Every field is skipped, so any bytes inside the body are read and dropped and the result
       * is always Neg().
       */
      override val decode = (pbis: CodedInputStream) => {
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val __number = WireFormat.getTagFieldNumber(tag)
          __number match {
            case _ => pbis.skipField(tag)
          }
        }
        Neg(
        )
      }
      /**
       * Writes nothing: the body is zero bytes long, which matches the 0 from sizeOf.
       */
      override def encode(msg: Neg, pbos: CodedOutputStream): Unit = {
      }
      override def sizeOf(msg: Neg): Int = {
        var __size = 0
        __size
      }
    }
  }
  case class Fail()
  
  object Fail {
    object codec extends Codec[Fail] {
      override val decode = (pbis: CodedInputStream) => {
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val __number = WireFormat.getTagFieldNumber(tag)
          __number match {
            case _ => pbis.skipField(tag)
          }
        }
        Fail(
        )
      }
      override def encode(msg: Fail, pbos: CodedOutputStream): Unit = {
      }
      override def sizeOf(msg: Fail): Int = {
        var __size = 0
        __size
      }
    }
  }
  case class Empty()
  
  object Empty {
    object codec extends Codec[Empty] {
      override val decode = (pbis: CodedInputStream) => {
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val __number = WireFormat.getTagFieldNumber(tag)
          __number match {
            case _ => pbis.skipField(tag)
          }
        }
        Empty(
        )
      }
      override def encode(msg: Empty, pbos: CodedOutputStream): Unit = {
      }
      override def sizeOf(msg: Empty): Int = {
        var __size = 0
        __size
      }
    }
  }
  /**
   * Alternatives are kept as repeated field 1 in wire order; each entry is a full PathNameTree, so
   * the structure recurses.
   */
  case class Alt(trees: Seq[PathNameTree] = Nil)
  
  object Alt {
    object codec extends Codec[Alt] {
      override val decode = (pbis: CodedInputStream) => {
        var __trees: Seq[PathNameTree] = Nil
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val __number = WireFormat.getTagFieldNumber(tag)
          val __typ = WireFormat.getTagWireType(tag)
          __number match {
            case 1 =>
              __typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                  // Recurses into the tree codec; the depth of this recursion follows the nesting
                  // depth of the input.
                  __trees = __trees :+ PathNameTree.codec.decodeEmbedded(pbis)
                case _ => throw new IllegalArgumentException(s"trees expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
              }
            case _ => pbis.skipField(tag)
          }
        }
        Alt(
          __trees
        )
      }
      /**
       * Each tree gets its own tag followed by an embedded body; sizeOf counts the same tag size
       * plus sizeOfEmbedded per tree, so the two must change together.
       */
      override def encode(msg: Alt, pbos: CodedOutputStream): Unit = {
        msg.trees.foreach { __v =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.codec.encodeEmbedded(__v, pbos)
        }
      }
      override def sizeOf(msg: Alt): Int = {
        var __size = 0
        msg.trees.foreach { __v =>
          __size += CodedOutputStream.computeTagSize(1) + PathNameTree.codec.sizeOfEmbedded(__v)
        };
        __size
      }
    }
  }
  /**
   * A list of weighted subtrees kept as repeated field 1 in wire order.
   */
  case class Union(trees: Seq[PathNameTree.Union.Weighted] = Nil)
  
  object Union {
    object codec extends Codec[Union] {
      override val decode = (pbis: CodedInputStream) => {
        var __trees: Seq[PathNameTree.Union.Weighted] = Nil
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val __number = WireFormat.getTagFieldNumber(tag)
          val __typ = WireFormat.getTagWireType(tag)
          __number match {
            case 1 =>
              __typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                  __trees = __trees :+ PathNameTree.Union.Weighted.codec.decodeEmbedded(pbis)
                case _ => throw new IllegalArgumentException(s"trees expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
              }
            case _ => pbis.skipField(tag)
          }
        }
        Union(
          __trees
        )
      }
      override def encode(msg: Union, pbos: CodedOutputStream): Unit = {
        msg.trees.foreach { __v =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.Union.Weighted.codec.encodeEmbedded(__v, pbos)
        }
      }
      override def sizeOf(msg: Union): Int = {
        var __size = 0
        msg.trees.foreach { __v =>
          __size += CodedOutputStream.computeTagSize(1) + PathNameTree.Union.Weighted.codec.sizeOfEmbedded(__v)
        };
        __size
      }
    }
    
    /**
     * weight is field 1 as a fixed64 double and tree is field 2. Both are Options, so presence is
     * tracked: Some(0.0) is still written, while None writes nothing.
     */
    case class Weighted(weight: Option[Double] = None, tree: Option[PathNameTree] = None)
    
    object Weighted {
      object codec extends Codec[Weighted] {
        override val decode = (pbis: CodedInputStream) => {
          var __weight: Option[Double] = None
          var __tree: Option[PathNameTree] = None
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val __number = WireFormat.getTagFieldNumber(tag)
            val __typ = WireFormat.getTagWireType(tag)
            __number match {
              case 1 =>
                __typ match {
                  case WireFormat.WIRETYPE_FIXED64 => 
                    // A second weight field replaces the first, so the last occurrence wins.
                    __weight = Option(pbis.readDouble())
                  case _ => throw new IllegalArgumentException(s"weight expected com.google.protobuf.WireFormat.WIRETYPE_FIXED64 got ${__typ}")
                }
              case 2 =>
                __typ match {
                  case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                    // A repeated tree field replaces the earlier subtree instead of merging with
                    // it.
                    __tree = Option(PathNameTree.codec.decodeEmbedded(pbis))
                  case _ => throw new IllegalArgumentException(s"tree expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
                }
              case _ => pbis.skipField(tag)
            }
          }
          Weighted(
            __weight,
            __tree
          )
        }
        /**
         * Writes weight before tree, in field-number order, and only the fields that are present.
         */
        override def encode(msg: Weighted, pbos: CodedOutputStream): Unit = {
          msg.weight.foreach { __v =>
            pbos.writeDouble(1, __v)
          };
          msg.tree.foreach { __v =>
            pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
            PathNameTree.codec.encodeEmbedded(__v, pbos)
          }
        }
        /**
         * Example: weight Some(0.5) adds 1 tag byte + 8 fixed bytes = 9, whatever the value; a
         * present tree adds 1 tag byte plus its embedded size; both None gives 0.
         */
        override def sizeOf(msg: Weighted): Int = {
          var __size = 0
          msg.weight.foreach { __v =>
            __size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeDoubleSizeNoTag(__v) 
          };
          msg.tree.foreach { __v =>
            __size += CodedOutputStream.computeTagSize(2) + PathNameTree.codec.sizeOfEmbedded(__v) 
          };
          __size
        }
      }
    }
    
  }
  /**
   * Optional Path at field 1; None encodes to nothing.
   */
  case class Leaf(id: Option[Path] = None)
  
  object Leaf {
    object codec extends Codec[Leaf] {
      override val decode = (pbis: CodedInputStream) => {
        var __id: Option[Path] = None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val __number = WireFormat.getTagFieldNumber(tag)
          val __typ = WireFormat.getTagWireType(tag)
          __number match {
            case 1 =>
              __typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                  // A later field-1 occurrence replaces the earlier Path rather than merging its
                  // segments.
                  __id = Option(Path.codec.decodeEmbedded(pbis))
                case _ => throw new IllegalArgumentException(s"id expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
              }
            case _ => pbis.skipField(tag)
          }
        }
        Leaf(
          __id
        )
      }
      override def encode(msg: Leaf, pbos: CodedOutputStream): Unit = {
        msg.id.foreach { __v =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          Path.codec.encodeEmbedded(__v, pbos)
        }
      }
      override def sizeOf(msg: Leaf): Int = {
        var __size = 0
        msg.id.foreach { __v =>
          __size += CodedOutputStream.computeTagSize(1) + Path.codec.sizeOfEmbedded(__v) 
        };
        __size
      }
    }
  }
  /**
   * Reads a tree whose node is chosen by field number (1 Neg, 2 Fail, 3 Empty, 4 Alt, 5 Union, 6
   * Leaf) and writes it back by matching on the node's case.
   */
  object codec extends Codec[PathNameTree] {
    override val decode = (pbis: CodedInputStream) => {
      var __node: Option[PathNameTree.OneofNode] = None
      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val __number = WireFormat.getTagFieldNumber(tag)
        val __typ = WireFormat.getTagWireType(tag)
        __number match {
          case 1 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                // Node rule: once any of fields 1 to 6 has set the node, a further one throws.
                // This includes a repeat of the same number, so a second neg field fails as well.
                __node match {
                  case None => __node = Some(PathNameTree.OneofNode.Neg(PathNameTree.Neg.codec.decodeEmbedded(pbis)))
                  case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
                }
              case _ => throw new IllegalArgumentException(s"neg expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case 2 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                __node match {
                  case None => __node = Some(PathNameTree.OneofNode.Fail(PathNameTree.Fail.codec.decodeEmbedded(pbis)))
                  case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
                }
              case _ => throw new IllegalArgumentException(s"fail expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case 3 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                __node match {
                  case None => __node = Some(PathNameTree.OneofNode.Empty(PathNameTree.Empty.codec.decodeEmbedded(pbis)))
                  case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
                }
              case _ => throw new IllegalArgumentException(s"empty expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case 4 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                __node match {
                  case None => __node = Some(PathNameTree.OneofNode.Alt(PathNameTree.Alt.codec.decodeEmbedded(pbis)))
                  case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
                }
              case _ => throw new IllegalArgumentException(s"alt expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case 5 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                __node match {
                  case None => __node = Some(PathNameTree.OneofNode.Union(PathNameTree.Union.codec.decodeEmbedded(pbis)))
                  case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
                }
              case _ => throw new IllegalArgumentException(s"union expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case 6 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                __node match {
                  case None => __node = Some(PathNameTree.OneofNode.Leaf(PathNameTree.Leaf.codec.decodeEmbedded(pbis)))
                  case Some(_) => throw new IllegalArgumentException("more than one field provided for node")
                }
              case _ => throw new IllegalArgumentException(s"leaf expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          // Unknown numbers are skipped even after the node is set, so they never trigger the
          // more-than-one-field error.
          case _ => pbis.skipField(tag)
        }
      }
      PathNameTree(
        __node
      )
    }
    /**
     * Exactly one tag and embedded body are written for a present node, chosen by its case; None
     * writes nothing.
     */
    override def encode(msg: PathNameTree, pbos: CodedOutputStream): Unit = {
      msg.node.foreach {
        case PathNameTree.OneofNode.Neg(__v) =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.Neg.codec.encodeEmbedded(__v, pbos)
        case PathNameTree.OneofNode.Fail(__v) =>
          pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.Fail.codec.encodeEmbedded(__v, pbos)
        case PathNameTree.OneofNode.Empty(__v) =>
          pbos.writeTag(3, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.Empty.codec.encodeEmbedded(__v, pbos)
        case PathNameTree.OneofNode.Alt(__v) =>
          pbos.writeTag(4, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.Alt.codec.encodeEmbedded(__v, pbos)
        case PathNameTree.OneofNode.Union(__v) =>
          pbos.writeTag(5, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.Union.codec.encodeEmbedded(__v, pbos)
        case PathNameTree.OneofNode.Leaf(__v) =>
          pbos.writeTag(6, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.Leaf.codec.encodeEmbedded(__v, pbos)
      }
    }
    /**
     * Mirrors encode case by case. For a Neg node the tag for field 1 costs 1 byte, plus
     * sizeOfEmbedded of a body whose own sizeOf is 0.
     */
    override def sizeOf(msg: PathNameTree): Int = {
      var __size = 0
      msg.node.foreach {
        case PathNameTree.OneofNode.Neg(__v) =>
          __size += CodedOutputStream.computeTagSize(1) + PathNameTree.Neg.codec.sizeOfEmbedded(__v)
        case PathNameTree.OneofNode.Fail(__v) =>
          __size += CodedOutputStream.computeTagSize(2) + PathNameTree.Fail.codec.sizeOfEmbedded(__v)
        case PathNameTree.OneofNode.Empty(__v) =>
          __size += CodedOutputStream.computeTagSize(3) + PathNameTree.Empty.codec.sizeOfEmbedded(__v)
        case PathNameTree.OneofNode.Alt(__v) =>
          __size += CodedOutputStream.computeTagSize(4) + PathNameTree.Alt.codec.sizeOfEmbedded(__v)
        case PathNameTree.OneofNode.Union(__v) =>
          __size += CodedOutputStream.computeTagSize(5) + PathNameTree.Union.codec.sizeOfEmbedded(__v)
        case PathNameTree.OneofNode.Leaf(__v) =>
          __size += CodedOutputStream.computeTagSize(6) + PathNameTree.Leaf.codec.sizeOfEmbedded(__v)
      }
      __size
    }
  }
}

/**
 * Ordered entries kept as repeated field 1; decode followed by encode keeps their order.
 */
case class Dtab(dentries: Seq[Dtab.Dentry] = Nil)

object Dtab {
  object codec extends Codec[Dtab] {
    override val decode = (pbis: CodedInputStream) => {
      var __dentries: Seq[Dtab.Dentry] = Nil
      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val __number = WireFormat.getTagFieldNumber(tag)
        val __typ = WireFormat.getTagWireType(tag)
        __number match {
          case 1 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                // Entries are appended in wire order, and duplicates are kept as separate entries.
                __dentries = __dentries :+ Dtab.Dentry.codec.decodeEmbedded(pbis)
              case _ => throw new IllegalArgumentException(s"dentries expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case _ => pbis.skipField(tag)
        }
      }
      Dtab(
          __dentries
      )
    }
    /**
     * Each entry is written as a field-1 tag plus an embedded body, in Seq order.
     */
    override def encode(msg: Dtab, pbos: CodedOutputStream): Unit = {
      msg.dentries.foreach { __v =>
        pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
        Dtab.Dentry.codec.encodeEmbedded(__v, pbos)
      }
    }
    /**
     * Sums a tag byte plus sizeOfEmbedded per entry, matching encode; an empty table gives 0.
     */
    override def sizeOf(msg: Dtab): Int = {
      var __size = 0
      msg.dentries.foreach { __v =>
        __size += CodedOutputStream.computeTagSize(1) + Dtab.Dentry.codec.sizeOfEmbedded(__v)
      };
      __size
    }
  }
  
  /**
   * prefix is field 1 and dst is field 2, both optional; an entry with neither encodes to zero
   * bytes.
   */
  case class Dentry(prefix: Option[Dtab.Dentry.Prefix] = None, dst: Option[PathNameTree] = None)
  
  object Dentry {
    object codec extends Codec[Dentry] {
      override val decode = (pbis: CodedInputStream) => {
        var __prefix: Option[Dtab.Dentry.Prefix] = None
        var __dst: Option[PathNameTree] = None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val __number = WireFormat.getTagFieldNumber(tag)
          val __typ = WireFormat.getTagWireType(tag)
          __number match {
            case 1 =>
              __typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                  // A repeated prefix field replaces the earlier prefix, so its elements are not
                  // concatenated.
                  __prefix = Option(Dtab.Dentry.Prefix.codec.decodeEmbedded(pbis))
                case _ => throw new IllegalArgumentException(s"prefix expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
              }
            case 2 =>
              __typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                  // A repeated dst field likewise replaces the earlier tree.
                  __dst = Option(PathNameTree.codec.decodeEmbedded(pbis))
                case _ => throw new IllegalArgumentException(s"dst expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
              }
            case _ => pbis.skipField(tag)
          }
        }
        Dentry(
          __prefix,
          __dst
        )
      }
      /**
       * prefix is written before dst, in field-number order, and only when present.
       */
      override def encode(msg: Dentry, pbos: CodedOutputStream): Unit = {
        msg.prefix.foreach { __v =>
          pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          Dtab.Dentry.Prefix.codec.encodeEmbedded(__v, pbos)
        };
        msg.dst.foreach { __v =>
          pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
          PathNameTree.codec.encodeEmbedded(__v, pbos)
        }
      }
      /**
       * Same fields and order as encode, each adding one tag byte plus the child's embedded size.
       */
      override def sizeOf(msg: Dentry): Int = {
        var __size = 0
        msg.prefix.foreach { __v =>
          __size += CodedOutputStream.computeTagSize(1) + Dtab.Dentry.Prefix.codec.sizeOfEmbedded(__v) 
        };
        msg.dst.foreach { __v =>
          __size += CodedOutputStream.computeTagSize(2) + PathNameTree.codec.sizeOfEmbedded(__v) 
        };
        __size
      }
    }
    
    /**
     * Prefix elements kept as repeated field 1 in wire order.
     */
    case class Prefix(elems: Seq[Dtab.Dentry.Prefix.Elem] = Nil)
    
    object Prefix {
      object codec extends Codec[Prefix] {
        override val decode = (pbis: CodedInputStream) => {
          var __elems: Seq[Dtab.Dentry.Prefix.Elem] = Nil
          while (!pbis.isAtEnd) {
            val tag = pbis.readTag()
            val __number = WireFormat.getTagFieldNumber(tag)
            val __typ = WireFormat.getTagWireType(tag)
            __number match {
              case 1 =>
                __typ match {
                  case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                    // Each element's body is decoded by the element codec, which enforces its own
                    // one-of rule.
                    __elems = __elems :+ Dtab.Dentry.Prefix.Elem.codec.decodeEmbedded(pbis)
                  case _ => throw new IllegalArgumentException(s"elems expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
                }
              case _ => pbis.skipField(tag)
            }
          }
          Prefix(
              __elems
          )
        }
        /**
         * One field-1 tag and embedded element per entry, in Seq order.
         */
        override def encode(msg: Prefix, pbos: CodedOutputStream): Unit = {
          msg.elems.foreach { __v =>
            pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
            Dtab.Dentry.Prefix.Elem.codec.encodeEmbedded(__v, pbos)
          }
        }
        override def sizeOf(msg: Prefix): Int = {
          var __size = 0
          msg.elems.foreach { __v =>
            __size += CodedOutputStream.computeTagSize(1) + Dtab.Dentry.Prefix.Elem.codec.sizeOfEmbedded(__v)
          };
          __size
        }
      }
      
      /**
       * value is a one-of: Label holds raw bytes at field 1 and Wildcard is a field-free message
       * at field 2. None writes nothing.
       */
      case class Elem(value: Option[Dtab.Dentry.Prefix.Elem.OneofValue] = None)
      
      object Elem {
        sealed trait OneofValue
        object OneofValue {
          case class Label(value: Buf) extends Dtab.Dentry.Prefix.Elem.OneofValue
          
          case class Wildcard(value: Dtab.Dentry.Prefix.Elem.Wildcard) extends Dtab.Dentry.Prefix.Elem.OneofValue
          
        }
        
        /**
         * Carries no fields; only its field number 2 in the parent element marks it.
         */
        case class Wildcard()
        
        object Wildcard {
          object codec extends Codec[Wildcard] {
            override val decode = (pbis: CodedInputStream) => {
              // All fields are skipped, so the result is always Wildcard() whatever the body
              // holds.
              while (!pbis.isAtEnd) {
                val tag = pbis.readTag()
                val __number = WireFormat.getTagFieldNumber(tag)
                __number match {
                  case _ => pbis.skipField(tag)
                }
              }
              Wildcard(
              )
            }
            override def encode(msg: Wildcard, pbos: CodedOutputStream): Unit = {
            }
            override def sizeOf(msg: Wildcard): Int = {
              var __size = 0
              __size
            }
          }
        }
        /**
         * Reads and writes a single prefix element, either a raw byte label or a wildcard marker.
         */
        object codec extends Codec[Elem] {
          override val decode = (pbis: CodedInputStream) => {
            var __value: Option[Dtab.Dentry.Prefix.Elem.OneofValue] = None
            while (!pbis.isAtEnd) {
              val tag = pbis.readTag()
              val __number = WireFormat.getTagFieldNumber(tag)
              val __typ = WireFormat.getTagWireType(tag)
              __number match {
                case 1 =>
                  __typ match {
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                      // Once value is set by either field, a second field 1 or 2 throws, so a
                      // label followed by a wildcard, or two labels, is rejected.
                      __value match {
                        case None => __value = Some(Dtab.Dentry.Prefix.Elem.OneofValue.Label(Buf.ByteBuffer.Owned(pbis.readByteBuffer())))
                        case Some(_) => throw new IllegalArgumentException("more than one field provided for value")
                      }
                    case _ => throw new IllegalArgumentException(s"label expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
                  }
                case 2 =>
                  __typ match {
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED =>
                      __value match {
                        case None => __value = Some(Dtab.Dentry.Prefix.Elem.OneofValue.Wildcard(Dtab.Dentry.Prefix.Elem.Wildcard.codec.decodeEmbedded(pbis)))
                        case Some(_) => throw new IllegalArgumentException("more than one field provided for value")
                      }
                    case _ => throw new IllegalArgumentException(s"wildcard expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
                  }
                // Unknown numbers are skipped and never count against the one-of rule.
                case _ => pbis.skipField(tag)
              }
            }
            Elem(
              __value
            )
          }
          /**
           * The two cases write differently: writeByteBuffer emits the label's tag, length and
           * bytes itself, while Wildcard needs an explicit tag before its embedded body.
           */
          override def encode(msg: Elem, pbos: CodedOutputStream): Unit = {
            msg.value.foreach {
              case Dtab.Dentry.Prefix.Elem.OneofValue.Label(label) =>
                val bb = Buf.ByteBuffer.Owned.extract(label)
                // slice() narrows the write to this label's bytes, because writeByteBuffer writes
                // a buffer's full capacity. sizeOf counts label.length, and the two must agree.
                pbos.writeByteBuffer(1, bb.slice())
              // The wildcard body is empty, so only the tag and whatever encodeEmbedded adds go
              // out.
              case Dtab.Dentry.Prefix.Elem.OneofValue.Wildcard(__v) =>
                pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
                Dtab.Dentry.Prefix.Elem.Wildcard.codec.encodeEmbedded(__v, pbos)
            }
          }
          /**
           * Example: a 4-byte label costs 1 tag byte + 1 length byte + 4 = 6; a wildcard costs 1
           * tag byte plus sizeOfEmbedded of a zero-size body; None gives 0.
           */
          override def sizeOf(msg: Elem): Int = {
            var __size = 0
            msg.value.foreach {
              case Dtab.Dentry.Prefix.Elem.OneofValue.Label(label) =>
                __size += CodedOutputStream.computeTagSize(1) +
                  CodedOutputStream.computeUInt32SizeNoTag(label.length) + label.length
              case Dtab.Dentry.Prefix.Elem.OneofValue.Wildcard(__v) =>
                __size += CodedOutputStream.computeTagSize(2) + Dtab.Dentry.Prefix.Elem.Wildcard.codec.sizeOfEmbedded(__v)
            }
            __size
          }
        }
      }
      
    }
    
  }
  
}

/**
 * version is field 1 and dtab is field 2, both optional and written only when present.
 */
case class VersionedDtab(version: Option[VersionedDtab.Version] = None, dtab: Option[Dtab] = None)

object VersionedDtab {
  object codec extends Codec[VersionedDtab] {
    override val decode = (pbis: CodedInputStream) => {
      var __version: Option[VersionedDtab.Version] = None
      var __dtab: Option[Dtab] = None
      while (!pbis.isAtEnd) {
        val tag = pbis.readTag()
        val __number = WireFormat.getTagFieldNumber(tag)
        val __typ = WireFormat.getTagWireType(tag)
        __number match {
          case 1 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                // A later version field replaces the earlier one.
                __version = Option(VersionedDtab.Version.codec.decodeEmbedded(pbis))
              case _ => throw new IllegalArgumentException(s"version expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case 2 =>
            __typ match {
              case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                // A later dtab field replaces the earlier table instead of appending its entries.
                __dtab = Option(Dtab.codec.decodeEmbedded(pbis))
              case _ => throw new IllegalArgumentException(s"dtab expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
            }
          case _ => pbis.skipField(tag)
        }
      }
      VersionedDtab(
        __version,
        __dtab
      )
    }
    /**
     * Writes version before dtab in field-number order; sizeOf below visits them in the same
     * order.
     */
    override def encode(msg: VersionedDtab, pbos: CodedOutputStream): Unit = {
      msg.version.foreach { __v =>
        pbos.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
        VersionedDtab.Version.codec.encodeEmbedded(__v, pbos)
      };
      msg.dtab.foreach { __v =>
        pbos.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
        Dtab.codec.encodeEmbedded(__v, pbos)
      }
    }
    /**
     * Each present field adds one tag byte plus its embedded size; both None gives 0.
     */
    override def sizeOf(msg: VersionedDtab): Int = {
      var __size = 0
      msg.version.foreach { __v =>
        __size += CodedOutputStream.computeTagSize(1) + VersionedDtab.Version.codec.sizeOfEmbedded(__v) 
      };
      msg.dtab.foreach { __v =>
        __size += CodedOutputStream.computeTagSize(2) + Dtab.codec.sizeOfEmbedded(__v) 
      };
      __size
    }
  }
  
  /**
   * id is optional opaque bytes at field 1; the codec does not look inside them.
   */
  case class Version(id: Option[Buf] = None)
  
  object Version {
    object codec extends Codec[Version] {
      override val decode = (pbis: CodedInputStream) => {
        var __id: Option[Buf] = None
        while (!pbis.isAtEnd) {
          val tag = pbis.readTag()
          val __number = WireFormat.getTagFieldNumber(tag)
          val __typ = WireFormat.getTagWireType(tag)
          __number match {
            case 1 =>
              __typ match {
                case WireFormat.WIRETYPE_LENGTH_DELIMITED => 
                  // A zero-length id still decodes to Some, and a later field-1 occurrence
                  // replaces the earlier id.
                  __id = Option(Buf.ByteBuffer.Owned(pbis.readByteBuffer()))
                case _ => throw new IllegalArgumentException(s"id expected com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED got ${__typ}")
              }
            case _ => pbis.skipField(tag)
          }
        }
        Version(
          __id
        )
      }
      override def encode(msg: Version, pbos: CodedOutputStream): Unit = {
        msg.id.foreach { __v =>
          // The id's bytes are written through a slice, in the same way as path segments and
          // labels, so the count matches __v.length in sizeOf.
          val bb = Buf.ByteBuffer.Owned.extract(__v)
          pbos.writeByteBuffer(1, bb.slice())
        }
      }
      /**
       * Example: a 16-byte id costs 1 tag byte + 1 length byte + 16 = 18; a zero-length but
       * present id still costs 2; None costs 0.
       */
      override def sizeOf(msg: Version): Int = {
        var __size = 0
        msg.id.foreach { __v =>
          __size += CodedOutputStream.computeTagSize(1) +
            CodedOutputStream.computeUInt32SizeNoTag(__v.length) + __v.length
        };
        __size
      }
    }
  }
}

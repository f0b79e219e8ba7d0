/*
 * Runs the four gRPC services over a real streaming HTTP connection on loopback and checks that
 * each client call returns what the in-process implementation gives. The implementations are small
 * fakes: one parses and prints slash paths, two echo the request into fixed trees, and the
 * resolver returns one endpoint per path element or fails. Other tests cover how status is
 * carried, releasing a discarded stream, and frames that are split across chunks.
 */
package io.sollador.mesh

import com.twitter.conversions.DurationOps._
import com.twitter.finagle.{Http, ListeningServer, Service}
import com.twitter.finagle.http.{Chunk, HeaderMap, Request, Response}
import com.twitter.io.{Buf, Pipe, Reader}
import com.twitter.util.{Await, Future}
import io.buoyant.grpc.runtime.{ClientDispatcher, GrpcStatus, ServerDispatcher}
import java.net.InetSocketAddress
import org.junit.Assert._
import org.junit.{After, Test}

class RpcTest {
  /**
   * Splits on slashes and drops the empty pieces, so "/svc/users" gives two elements and "/" gives
   * an empty Path. show reverses it, and turns an empty Path into "/".
   */
  private def path(text: String) = Path(text.split("/").toSeq.filter(_.nonEmpty).map(Buf.Utf8(_)))
  private def show(p: Path) = p.elems.map { case Buf.Utf8(s) => s }.mkString("/", "/", "")
  /**
   * Gives the label text, or None for a wildcard or an unset element, so showDtab keeps only
   * labels.
   */
  private def label(elem: Dtab.Dentry.Prefix.Elem) = elem.value.collect { case Dtab.Dentry.Prefix.Elem.OneofValue.Label(Buf.Utf8(s)) => s }
  private def dtab(p: Path) =
    Dtab(Seq(Dtab.Dentry(Some(Dtab.Dentry.Prefix(p.elems.map(e => Dtab.Dentry.Prefix.Elem(Some(Dtab.Dentry.Prefix.Elem.OneofValue.Label(e)))))))))

  private object codecImpl extends Codec {
    def readDtab(req: ReadDtabReq) = Future.value(ReadDtabRsp(req.text.map(t => dtab(path(t)))))
    def showDtab(req: ShowDtabReq) =
      // Joins the prefix labels of every dentry into one slash path, so the dtab read from
      // "/svc/users" prints back as "/svc/users". Destinations are not shown.
      Future.value(ShowDtabRsp(req.dtab.map(_.dentries.flatMap(_.prefix).flatMap(_.elems).flatMap(label).mkString("/", "/", ""))))
    def readPath(req: ReadPathReq) = Future.value(ReadPathRsp(req.text.map(path)))
    def showPath(req: ShowPathReq) = Future.value(ShowPathRsp(req.path.map(show)))
  }

  private object delegatorImpl extends Delegator {
    private def versioned(req: DtabReq, version: String) =
      DtabRsp(Some(VersionedDtab(Some(VersionedDtab.Version(Some(Buf.Utf8(version)))), req.root.map(dtab))))
    private def tree(req: DelegateTreeReq, residual: Path) =
      DelegateTreeRsp(Some(BoundDelegateTree(req.root, None, Some(BoundDelegateTree.OneofNode.Leaf(BoundDelegateTree.Leaf(req.root, Some(residual)))))))
    def getDtab(req: DtabReq) = Future.value(versioned(req, "1"))
    def streamDtab(req: DtabReq) = Reader.fromSeq(Seq(versioned(req, "1"), versioned(req, "2")))
    def getDelegateTree(req: DelegateTreeReq) = Future.value(tree(req, Path()))
    def streamDelegateTree(req: DelegateTreeReq) = Reader.fromSeq(Seq(tree(req, Path()), tree(req, path("/rest"))))
  }

  private object interpreterImpl extends Interpreter {
    private def leaf(req: BindReq) = BoundTreeRsp(Some(BoundNameTree(Some(BoundNameTree.OneofNode.Leaf(BoundNameTree.Leaf(req.name, req.root))))))
    def getBoundTree(req: BindReq) = Future.value(leaf(req))
    def streamBoundTree(req: BindReq) = Reader.fromSeq(Seq(BoundTreeRsp(Some(BoundNameTree(Some(BoundNameTree.OneofNode.Neg(BoundNameTree.Neg()))))), leaf(req)))
  }

  /** Answers a path of n elements with n endpoints; a path that ends in "fail" fails. */
  private object resolverImpl extends Resolver {
    private def bound(req: ReplicasReq) = {
      val elems = req.id.toSeq.flatMap(_.elems)
      // For /svc/users the ports are 8000 and 8001 and the name entry is "/svc/users".
      Replicas(Some(Replicas.OneofResult.Bound(Replicas.Bound(elems.indices.map(i => Endpoint(port = Some(8000 + i))), Map("name" -> show(req.id.get))))))
    }
    private def fails(req: ReplicasReq) = req.id.exists(_.elems.lastOption.contains(Buf.Utf8("fail")))
    /**
     * The message holds a newline, a percent sign and a non-ASCII letter, so it tests that
     * grpc-message comes through percent-encoding on the server and decoding on the client
     * unchanged.
     */
    def getReplicas(req: ReplicasReq) = if (fails(req)) Future.exception(new Exception("no replicas:\n100% down, +0 \u00e0 jour")) else Future.value(bound(req))
    def streamReplicas(req: ReplicasReq) = {
      val pipe = new Pipe[Replicas]
      // The pending answer is written first. Pipe.write completes only once the item has been
      // read, so the bound answer or the failure follows after the reader has taken it.
      pipe.write(Replicas(Some(Replicas.OneofResult.Pending(Replicas.Pending())))).before {
        if (fails(req)) Future(pipe.fail(new Exception("resolution lost"))) else pipe.write(bound(req)).before(pipe.close())
      }
      pipe
    }
  }

  /** Serves the services on a loopback port, and a client of that port. */
  private def connect(services: ServerDispatcher.Service*): (ListeningServer, Service[Request, Response]) = {
    val server = Http.server.withStreaming(enabled = true).serve("127.0.0.1:0", ServerDispatcher(services: _*))
    (server, Http.client.withStreaming(enabled = true).newService(s"127.0.0.1:${server.boundAddress.asInstanceOf[InetSocketAddress].getPort}"))
  }

  // JUnit makes a new instance, so a new server and client, for each test.
  private val (server, client) =
    connect(Codec.Server(codecImpl), Delegator.Server(delegatorImpl), Interpreter.Server(interpreterImpl), Resolver.Server(resolverImpl))

  @After def stop(): Unit = Await.result(client.close().before(server.close()), 5.seconds)

  private def await[T](f: Future[T]): T = Await.result(f, 5.seconds)
  private def all[T](stream: Reader[T]): Seq[T] = await(Reader.readAllItems(stream))
  /**
   * Runs f and returns the GrpcStatus it throws. The AssertionError from fail is not a GrpcStatus,
   * so success or any other exception fails the test.
   */
  private def status(f: => Any): GrpcStatus =
    try { f; fail("no error"); null } catch { case e: GrpcStatus => e }

  @Test def codec(): Unit = {
    val codec = new Codec.Client(client)
    val read = await(codec.readDtab(ReadDtabReq(Some("/svc/users")))).dtab
    assertEquals(Some(dtab(path("/svc/users"))), read)
    assertEquals(ShowDtabRsp(Some("/svc/users")), await(codec.showDtab(ShowDtabReq(read))))
    assertEquals(ReadPathRsp(Some(path("/a/b"))), await(codec.readPath(ReadPathReq(Some("/a/b")))))
    assertEquals(ShowPathRsp(Some("/a/b")), await(codec.showPath(ShowPathReq(Some(path("/a/b"))))))
  }

  @Test def delegator(): Unit = {
    val delegator = new Delegator.Client(client)
    val dtabReq = DtabReq(Some(path("/svc")))
    assertEquals(delegatorImpl.getDtab(dtabReq).poll.get.get(), await(delegator.getDtab(dtabReq)))
    assertEquals(Seq("1", "2"), all(delegator.streamDtab(dtabReq)).map(_.dtab.get.version.get.id.get).map { case Buf.Utf8(v) => v })
    val treeReq = DelegateTreeReq(Some(path("/svc/users")), None, Some(dtab(path("/svc"))))
    assertEquals(delegatorImpl.getDelegateTree(treeReq).poll.get.get(), await(delegator.getDelegateTree(treeReq)))
    assertEquals(all(delegatorImpl.streamDelegateTree(treeReq)), all(delegator.streamDelegateTree(treeReq)))
  }

  @Test def interpreter(): Unit = {
    val interpreter = new Interpreter.Client(client)
    val req = BindReq(Some(path("/svc")), Some(path("/svc/users")), Some(dtab(path("/svc"))))
    assertEquals(BoundTreeRsp(Some(BoundNameTree(Some(BoundNameTree.OneofNode.Leaf(BoundNameTree.Leaf(req.name, req.root)))))),
      await(interpreter.getBoundTree(req)))
    assertEquals(all(interpreterImpl.streamBoundTree(req)), all(interpreter.streamBoundTree(req)))
  }

  @Test def resolver(): Unit = {
    val resolver = new Resolver.Client(client)
    val req = ReplicasReq(Some(path("/svc/users")))
    val bound = Replicas(Some(Replicas.OneofResult.Bound(Replicas.Bound(Seq(Endpoint(port = Some(8000)), Endpoint(port = Some(8001))), Map("name" -> "/svc/users")))))
    assertEquals(bound, await(resolver.getReplicas(req)))
    assertEquals(Seq(Replicas(Some(Replicas.OneofResult.Pending(Replicas.Pending()))), bound), all(resolver.streamReplicas(req)))
    // The same calls with the server's service in this process, no network between.
    val local = new Resolver.Client(ServerDispatcher(Resolver.Server(resolverImpl)))
    assertEquals(bound, await(local.getReplicas(req)))
  }

  @Test def errorsCarryTheirStatus(): Unit = {
    val unknown = new ClientDispatcher.Rpc.UnaryToUnary(client, "/io.sollador.mesh.Resolver/Nope", ReplicasReq.codec, Replicas.codec)
    // No rpc is registered at this path, so the server answers with headers only, carrying
    // grpc-status 12. With no trailers, the client reads the status from those headers.
    assertEquals(GrpcStatus(12, "unknown method /io.sollador.mesh.Resolver/Nope"), status(await(unknown(ReplicasReq()))))

    val resolver = new Resolver.Client(client)
    assertEquals(GrpcStatus(2, "no replicas:\n100% down, +0 \u00e0 jour"), status(await(resolver.getReplicas(ReplicasReq(Some(path("/svc/fail")))))))

    val stream = resolver.streamReplicas(ReplicasReq(Some(path("/svc/fail"))))
    assertEquals(Some(Replicas(Some(Replicas.OneofResult.Pending(Replicas.Pending())))), await(stream.read()))
    // The second read fails with code 2 and the stream's exception message, which the server put
    // in its trailers when the pipe failed.
    assertEquals(GrpcStatus(2, "resolution lost"), status(await(stream.read())))

    // An answer that is not gRPC's, such as a plain 404, carries no grpc-status.
    val plain = new Resolver.Client(Service.mk((_: Request) => Future.value(Response(com.twitter.finagle.http.Status.NotFound))))
    // The 404 has no grpc-status in its headers or its trailers, so the client falls back to code
    // 2.
    assertEquals(2, status(all(plain.streamReplicas(ReplicasReq()))).code)
  }

  @Test def aDiscardedStreamIsReleasedOnBothSides(): Unit = {
    val source = new Pipe[Replicas]
    // Uses a server of its own whose resolver hands out source, so the test can watch the server
    // side being released.
    val (server, client) = connect(Resolver.Server(new Resolver {
      def getReplicas(req: ReplicasReq) = Future.never
      def streamReplicas(req: ReplicasReq) = { source.write(Replicas()); source }
    }))
    val stream = new Resolver.Client(client).streamReplicas(ReplicasReq())
    assertEquals(Some(Replicas()), await(stream.read()))
    // Discarding the stream discards the client's response chunks. The server's chunk writer then
    // closes, which discards source, and await(source.onClose) confirms it.
    stream.discard()
    await(source.onClose)
    await(client.close().before(server.close()))
  }

  @Test def framesMayBeSplitAcrossChunksOrShareOne(): Unit = {
    def frame(text: String) = {
      val msg = ShowPathRsp(Some(text))
      // Encodes the message into an array sized by sizeOf, then prefixes the gRPC header: flag
      // byte 0 and a 4-byte big-endian length.
      val body = new Array[Byte](ShowPathRsp.codec.sizeOf(msg))
      ShowPathRsp.codec.encode(msg, com.google.protobuf.CodedOutputStream.newInstance(body))
      Buf.ByteArray(0).concat(Buf.U32BE(body.length)).concat(Buf.ByteArray.Owned(body))
    }
    val frames = frame("/a").concat(frame("/b")).concat(frame("/c"))
    val split = Service.mk { (_: Request) =>
      val rsp = Response()
      rsp.setChunked(true)
      val out = rsp.chunkWriter
      // The first frame is longer than 8 bytes: a 5-byte header and a body holding at least the 2
      // characters of "/a". Cutting at 8 therefore splits that frame, and the second chunk carries
      // its rest together with both other frames.
      out.write(Chunk(frames.slice(0, 8))).before(out.write(Chunk(frames.slice(8, frames.length))))
        .before(out.write(Chunk.last(HeaderMap("grpc-status" -> "0")))).before(out.close())
      Future.value(rsp)
    }
    val rpc = new ClientDispatcher.Rpc.UnaryToStream(split, "/io.sollador.mesh.Codec/ShowPath", ShowPathReq.codec, ShowPathRsp.codec)
    assertEquals(Seq("/a", "/b", "/c").map(t => ShowPathRsp(Some(t))), all(rpc(ShowPathReq())))
  }
}

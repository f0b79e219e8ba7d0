// Stand-in for the gRPC runtime's server side, written from the generated Servers: ServerDispatcher(...)
// makes one finagle-http service of their rpcs, to be served by Http.server.
package io.buoyant.grpc.runtime

import com.twitter.finagle.http.{Chunk, HeaderMap, Request, Response}
import com.twitter.io.{BufReader, Reader}
import com.twitter.util.{Future, Return, Throw}

object ServerDispatcher {
  /** Routes /<Service name>/<Rpc name> to that rpc; an unknown path answers grpc-status 12. */
  def apply(services: Service*): com.twitter.finagle.Service[Request, Response] = {
    val rpcs = (for (svc <- services; rpc <- svc.rpcs) yield s"/${svc.name}/${rpc.name}" -> rpc).toMap
    com.twitter.finagle.Service.mk((req: Request) => rpcs.get(req.path) match {
      case Some(rpc) => rpc(req)
      case None =>
        val rsp = Response()
        rsp.contentType = "application/grpc"
        rsp.headerMap.set("grpc-status", "12").set("grpc-message", message(s"unknown method ${req.path}"))
        Future.value(rsp)
    })
  }

  /** grpc-message goes percent-encoded, as gRPC sends it, so that any text fits in a header. */
  private def message(text: String): String = text.getBytes(java.nio.charset.StandardCharsets.UTF_8)
    .map(b => if (b >= ' ' && b < 0x7f && b != '%') b.toChar.toString else f"%%${b & 0xff}%02X").mkString

  trait Service {
    def name: String
    def rpcs: Seq[Rpc]
  }

  trait Rpc {
    def name: String
    def apply(req: Request): Future[Response]
  }

  object Rpc {
    class UnaryToUnary[Req, Rsp](name: String, f: Req => Future[Rsp], reqCodec: Codec[Req], rspCodec: Codec[Rsp])
      extends UnaryToStream[Req, Rsp](name, req => Reader.fromFuture(f(req)), reqCodec, rspCodec)

    /**
     * Writes each message as a frame as it comes, then trailers: grpc-status 0, or 2 with the
     * exception's message when the request doesn't decode or the stream fails.
     */
    class UnaryToStream[Req, Rsp](val name: String, f: Req => Stream[Rsp], reqCodec: Codec[Req], rspCodec: Codec[Rsp]) extends Rpc {
      def apply(req: Request): Future[Response] = {
        val rsp = Response()
        rsp.setChunked(true)
        rsp.contentType = "application/grpc"
        val out = rsp.chunkWriter
        def send(msgs: Stream[Rsp]): Future[Unit] = msgs.read().flatMap {
          case Some(msg) => out.write(Chunk(Frame(rspCodec, msg))).before(send(msgs))
          case None => Future.Done
        }
        // A request that isn't chunked, such as one made in this process, holds its whole body.
        val received = if (req.isChunked) BufReader.readAll(req.reader) else Future.value(req.content)
        received.flatMap { body =>
          val msgs = f(Frame.split(reqCodec, body)._1.head)
          // When the client goes away, the messages not yet sent are discarded.
          out.onClose.ensure(msgs.discard())
          send(msgs)
        }.transform { result =>
          val status = result match {
            case Return(_) => Seq("grpc-status" -> "0")
            case Throw(e) => Seq("grpc-status" -> "2", "grpc-message" -> message(String.valueOf(e.getMessage)))
          }
          out.write(Chunk.last(HeaderMap(status: _*))).before(out.close())
        }
        Future.value(rsp)
      }
    }
  }
}

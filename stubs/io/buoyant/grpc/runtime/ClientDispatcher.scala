// Stand-in for the gRPC runtime's client side, written from the generated Clients: each call is
// a POST of one framed request through a finagle-http service, and the framed messages of the
// response body are decoded as they arrive.
package io.buoyant.grpc.runtime

import com.twitter.finagle.Service
import com.twitter.finagle.http.{Chunk, HeaderMap, Method, Request, Response}
import com.twitter.io.{Buf, Pipe, Reader}
import com.twitter.util.{Future, Return, Throw}

object ClientDispatcher {
  object Rpc {
    class UnaryToUnary[Req, Rsp](client: Service[Request, Response], path: String, reqCodec: Codec[Req], rspCodec: Codec[Rsp])
      extends (Req => Future[Rsp]) {
      private[this] val stream = new UnaryToStream(client, path, reqCodec, rspCodec)
      def apply(msg: Req): Future[Rsp] = Reader.readAllItems(stream(msg)).map(_.head)
    }

    class UnaryToStream[Req, Rsp](client: Service[Request, Response], path: String, reqCodec: Codec[Req], rspCodec: Codec[Rsp])
      extends (Req => Stream[Rsp]) {
      def apply(msg: Req): Stream[Rsp] = {
        val req = Request(Method.Post, path)
        req.contentType = "application/grpc"
        req.content = Frame(reqCodec, msg)
        val msgs = new Pipe[Rsp]
        client(req).flatMap { rsp =>
          // A response without messages may carry its status in the headers instead of trailers;
          // one with no grpc-status at all (a plain HTTP error, say) fails with 2, unknown.
          def status(trailers: HeaderMap): Future[Unit] = {
            def header(key: String) = trailers.get(key).orElse(rsp.headerMap.get(key))
            header("grpc-status") match {
              case Some("0") => Future.Done
              case code =>
                val message = header("grpc-message").map(m => java.net.URLDecoder.decode(m.replace("+", "%2B"), "UTF-8"))
                Future.exception(GrpcStatus(code.fold(2)(_.toInt), message.getOrElse(s"no grpc-status in ${rsp.status}")))
            }
          }
          // A response that isn't chunked, such as one made in this process, holds its whole body.
          val chunks = if (rsp.isChunked) rsp.chunkReader else Reader.value(Chunk.last(rsp.content, rsp.trailers))
          // Discarding the messages discards the response, and the server sees the call end.
          msgs.onClose.ensure(chunks.discard())
          def read(buf: Buf): Future[Unit] = chunks.read().flatMap {
            case Some(chunk) =>
              val (decoded, rest) = Frame.split(rspCodec, buf.concat(chunk.content))
              Future.traverseSequentially(decoded)(msgs.write).flatMap { _ =>
                if (chunk.isLast) status(chunk.trailers) else read(rest)
              }
            case None => status(rsp.trailers)
          }
          read(Buf.Empty)
        }.respond {
          case Return(_) => msgs.close()
          case Throw(e) => msgs.fail(e)
        }
        msgs
      }
    }
  }
}

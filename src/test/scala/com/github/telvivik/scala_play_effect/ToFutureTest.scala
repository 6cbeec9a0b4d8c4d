/*
 * Checks that ToFuture instances for IO, Id and Future turn each value into a Future, through both
 * the typeclass and its imported syntax.
 */
package com.github.telvivik.scala_play_effect

import cats.Id
import cats.effect.IO
import org.junit.Assert._
import org.junit.Test

import scala.concurrent.Await
import scala.concurrent.Future
import scala.concurrent.duration.Duration
import scala.util.Failure
import scala.util.Success

class ToFutureTest {
  val timeout = Duration("5s")
  def result[T](f: Future[T]): T = Await.result(f, timeout)

  @Test def ioRunsAtConversion(): Unit = {
    var runs = 0
    val io = IO { runs += 1; "done" }
    assertEquals(0, runs)
    val future = ToFuture[IO].toFuture(io)
    // The IO body has already run once before the future is awaited, so the conversion itself
    // starts the effect.
    assertEquals(1, runs)
    assertEquals("done", result(future))
    val error = new RuntimeException("boom")
    val failed = ToFuture[IO].toFuture(IO.raiseError[Int](error))
    // Await.ready does not rethrow, so the raised error shows up as a Failure in the future's
    // value.
    assertEquals(Some(Failure(error)), Await.ready(failed, timeout).value)
  }

  @Test def idIsCompleted(): Unit =
    // Reading value without awaiting proves the future for Id is already completed.
    assertEquals(Some(Success(7)), ToFuture[Id].toFuture(7).value)

  @Test def futureIsUnchanged(): Unit = {
    val future = Future.successful(1)
    // Reference identity, not equality, shows that no new Future is wrapped around the original.
    assertSame(future, ToFuture[Future].toFuture(future))
  }

  @Test def syntax(): Unit = {
    val future = Future.successful(1)
    locally {
      import ToFuture.ops._
      assertEquals("io", result(IO("io").toFuture))
      assertSame(future, future.toFuture)
    }
    import ToFuture.nonInheritedOps._
    assertEquals(2, result(IO(2).toFuture))
    assertSame(future, future.toFuture)
  }
}

/*
 * Converts effect values into a standard Future through a type class, with implicit instances for
 * cats-effect IO, cats Id and Future itself, summoned via ToFuture[F]. The syntax conversions in
 * nonInheritedOps and ops wrap any F[A] that has an instance in scope, so calling .toFuture on it
 * delegates to that instance.
 */
package com.github.telvivik.scala_play_effect

import cats.Id

import scala.concurrent.Future

trait ToFuture[F[_]] extends Any with Serializable {
  def toFuture[T](t: F[T]): Future[T]
}

object ToFuture {
  @inline def apply[F[_]](implicit instance: ToFuture[F]): ToFuture[F] = instance

  import cats.effect.IO

  implicit object ioToFuture extends ToFuture[IO] {
    /**
     * unsafeToFuture starts running the IO at this call, so converting triggers the effect.
     */
    override def toFuture[T](t: IO[T]): Future[T] = t.unsafeToFuture()
  }

  implicit object idToFuture extends ToFuture[Id] {
    /**
     * Id[T] is just T, so the value is already computed and the Future is returned already
     * completed.
     */
    override def toFuture[T](t: Id[T]): Future[T] = Future.successful(t)
  }

  implicit object futureToFuture extends ToFuture[Future] {
    /**
     * Identity conversion: the same Future is returned unchanged.
     */
    override def toFuture[T](t: Future[T]): Future[T] = t
  }

  trait Ops[F[_], A] {
    type TypeClassType <: ToFuture[F]
    val typeClassInstance: TypeClassType
    def self: F[A]
    def toFuture: Future[A] = typeClassInstance.toFuture[A](self)
  }

  trait ToToFutureOps {
    implicit def toToFutureOps[F[_], A](target: F[A])(
      implicit tc: ToFuture[F]): Ops[F, A] { type TypeClassType = ToFuture[F] } =
      new Ops[F, A] {
        type TypeClassType = ToFuture[F]
        val self: F[A] = target
        val typeClassInstance: TypeClassType = tc
      }
  }

  object nonInheritedOps extends ToToFutureOps

  trait AllOps[F[_], A] extends Ops[F, A] {
    type TypeClassType <: ToFuture[F]
    val typeClassInstance: TypeClassType
  }

  object ops {
    implicit def toAllToFutureOps[F[_], A](target: F[A])(implicit tc: ToFuture[F]): AllOps[F, A] {
      type TypeClassType = ToFuture[F]
    } = new AllOps[F, A] {
      type TypeClassType = ToFuture[F]
      val self: F[A] = target
      val typeClassInstance: TypeClassType = tc
    }
  }
}

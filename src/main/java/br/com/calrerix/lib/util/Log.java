/*
 * Registro de execução da biblioteca: cada linha sai na saída padrão com a hora, a thread e o
 * método que chamou, e as exceções saem com a pilha completa.
 */
package br.com.calrerix.lib.util;

import java.time.LocalTime;

public final class Log {

    private Log() {
    }

    public static void gerar(String mensagem) {
        StackTraceElement origem = StackWalker.getInstance().walk(pilha -> pilha.skip(1).findFirst()).map(StackWalker.StackFrame::toStackTraceElement).orElse(null);
        System.out.println(LocalTime.now() + " [" + Thread.currentThread().getName() + "] "
                + (origem == null ? "" : origem.getClassName() + "." + origem.getMethodName() + " - ") + mensagem);
    }

    public static void gerar(Throwable erro) {
        gerar(erro.toString());
        erro.printStackTrace(System.out);
    }
}

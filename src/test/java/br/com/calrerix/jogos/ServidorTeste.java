/*
 * Sobe o servidor substituto de stubs/ dentro da JVM dos testes, em portas próprias, e aponta o
 * cliente para ele pelas propriedades de sistema; também abre o JavaFX e a Aplicacao para os
 * testes de tela.
 */
package br.com.calrerix.jogos;

import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.servidor.ServidorSubstituto;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.Stage;

public final class ServidorTeste {

    private static ServidorSubstituto servidor;

    private ServidorTeste() {
    }

    public static synchronized void iniciar() throws Exception {
        if (servidor == null) {
            System.setProperty("rest.url", "http://127.0.0.1:18089/jogos");
            System.setProperty("connectionFactory.jms/RemoteConnectionFactory", "tcp://localhost:61618");
            servidor = new ServidorSubstituto();
            servidor.iniciar(18089, 61618, Path.of(System.getProperty("contas")));
        }
    }

    /**
     * Inicia o JavaFX e a Aplicacao como o Principal faz, com os parâmetros nomeados dados.
     */
    public static void abrirAplicacao(Map<String, String> nomeados) throws Exception {
        iniciar();
        Platform.startup(() -> {
        });
        Application.Parameters parametros = new Application.Parameters() {
            @Override
            public List<String> getRaw() {
                return List.of();
            }

            @Override
            public List<String> getUnnamed() {
                return List.of();
            }

            @Override
            public Map<String, String> getNamed() {
                return nomeados;
            }
        };
        naTela(() -> {
            new Aplicacao().start(new Stage(), parametros);
            return null;
        });
    }

    public static <T> T naTela(Callable<T> tarefa) throws Exception {
        if (Platform.isFxApplicationThread()) {
            return tarefa.call();
        }
        CompletableFuture<T> resultado = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                resultado.complete(tarefa.call());
            } catch (Throwable ex) {
                resultado.completeExceptionally(ex);
            }
        });
        return resultado.get(20, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Node> T procurar(String id) throws Exception {
        return naTela(() -> (T) Aplicacao.getInstancia().getStage().getScene().lookup("#" + id));
    }

    public static void esperar(BooleanSupplier condicao) throws Exception {
        long limite = System.currentTimeMillis() + 20_000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("a condição não chegou a tempo");
            }
            Thread.sleep(100);
        }
    }

    /**
     * Espera na tela: a condição é lida na thread do JavaFX.
     */
    public static void esperarTela(Callable<Boolean> condicao) throws Exception {
        esperar(() -> {
            try {
                return naTela(condicao);
            } catch (Exception ex) {
                return false;
            }
        });
    }
}

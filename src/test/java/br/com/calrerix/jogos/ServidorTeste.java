/*
 * Sobe o servidor substituto de stubs/ dentro da JVM dos testes, em portas próprias, e aponta o
 * cliente para ele pelas propriedades de sistema; também abre o JavaFX e a Aplicacao para os
 * testes de tela.
 */
package br.com.calrerix.jogos;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.servidor.ServidorSubstituto;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.stage.Stage;

/**
 * Shared test setup: iniciar runs once per JVM, pointing rest.url and the JMS factory at local
 * ports 18089 and 61618 before starting the stub server with the accounts directory named by the
 * "contas" property. abrirAplicacao also starts the JavaFX toolkit and an Aplicacao on a new
 * Stage. naTela runs code on the JavaFX thread and waits up to 20 s for its result, and esperar
 * and esperarTela poll a condition for up to 20 s. sentarNaMesa and de build a table and the forms
 * that reach it without the server.
 */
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
        // Platform.startup throws if the toolkit is already running, so abrirAplicacao can be used
        // only once per JVM.
        Platform.startup(() -> {
        });
        // Only the named parameters are filled in; raw and unnamed are empty.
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
            // The Stage is created inside naTela because JavaFX allows it only on its application
            // thread.
            new Aplicacao().start(new Stage(), parametros);
            return null;
        });
    }

    /**
     * Senta outras contas (maria, pedro, ana) nas cadeiras dadas de uma mesa no servidor e as mantém
     * ativas enquanto o teste roda.
     */
    public static void sentarOutros(JogoType jogo, int mesa, CadeiraMesaType... cadeiras) throws Exception {
        // Each row is id, nickname and password; the i-th chair gets the i-th account, so at most
        // three chairs can be given.
        String[][] contas = { { "2", "maria", "maria123" }, { "3", "pedro", "pedro123" }, { "4", "ana", "ana123" } };
        HttpClient http = HttpClient.newHttpClient();
        List<String> acessos = new java.util.ArrayList<>();
        for (int i = 0; i < cadeiras.length; i++) {
            chamar(http, "/autenticacao?apelido=" + contas[i][1] + "&senha=" + contas[i][2]);
            acessos.add("/atualizaAcesso?jogadorId=" + contas[i][0] + "&jogoId=" + jogo.ordinal() + "&mesaId=" + mesa + "&cadeira=" + cadeiras[i].ordinal());
        }
        // Accesses are sent only after every account has logged in.
        for (String acesso : acessos) {
            chamar(http, acesso);
        }
        // A daemon thread resends the accesses every 2 s, after a first 2 s wait, so the seats
        // stay current for the whole test without keeping the JVM alive.
        Executors.newSingleThreadScheduledExecutor(tarefa -> {
            Thread thread = new Thread(tarefa);
            thread.setDaemon(true);
            return thread;
        }).scheduleAtFixedRate(() -> acessos.forEach(acesso -> chamar(http, acesso)), 2, 2, TimeUnit.SECONDS);
    }

    private static void chamar(HttpClient http, String servico) {
        try {
            // The body is discarded and the status is not checked; only a failure to send raises
            // an error.
            http.send(HttpRequest.newBuilder(URI.create(System.getProperty("rest.url") + servico)).build(), HttpResponse.BodyHandlers.discarding());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Uma mesa de quatro jogadores (ids 1 a 4) em que este cliente está na cadeira dada.
     */
    public static <T extends JogoFachada> T sentarNaMesa(JogoType jogo, T mesa) {
        // Both are static, so any code that reads JogoFachada.getInstancia sees this table.
        JogoFachada.setJogoType(jogo);
        JogoFachada.setInstancia(mesa);
        for (CadeiraMesaType cadeira : List.of(CadeiraMesaType.CADEIRA1, CadeiraMesaType.CADEIRA2, CadeiraMesaType.CADEIRA3, CadeiraMesaType.CADEIRA4)) {
            // Each player's id is the ordinal of their chair.
            mesa.getListaJogadores().add(new JogadorListaForm(cadeira.ordinal(), "jogador" + cadeira.ordinal(), SexoType.MASCULINO, mesa.getMesaId(), cadeira));
        }
        return mesa;
    }

    /**
     * O formulário como chega do tópico, enviado da cadeira dada.
     */
    public static <T extends ITransmissao> T de(CadeiraMesaType cadeira, T formulario) {
        // The -1 limit keeps trailing empty fields, so join rebuilds the same number of fields;
        // only field 3, the sending chair, changes, for example "a|b|c|0|x" becomes "a|b|c|2|x"
        // for an ordinal of 2.
        String[] campos = formulario.getDados().split("\\|", -1);
        campos[3] = String.valueOf(cadeira.ordinal());
        formulario.setDados(String.join("|", campos));
        return formulario;
    }

    public static <T> T naTela(Callable<T> tarefa) throws Exception {
        // Already on the JavaFX thread the task runs directly, because waiting there for a
        // runLater would block the very thread that must run it.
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
        // After 20 s without a result, get throws TimeoutException.
        return resultado.get(20, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Node> T procurar(String id) throws Exception {
        // The lookup uses the CSS id and returns null when nothing matches; the cast is unchecked,
        // so a wrong type fails only where the caller uses the result.
        return naTela(() -> (T) Aplicacao.getInstancia().getStage().getScene().lookup("#" + id));
    }

    public static void esperar(BooleanSupplier condicao) throws Exception {
        // Polls every 100 ms and fails with AssertionError after 20 s.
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

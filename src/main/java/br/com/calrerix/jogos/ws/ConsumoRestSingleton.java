/*
 * Cliente do serviço REST do servidor de jogos: GET com parâmetros na consulta e resposta em
 * texto, um registro por linha e campos separados por "|", tipos enumerados pelo ordinal. Guarda
 * a sessão recebida no login para saber se outro acesso a substituiu. Uma falha de rede sobe como
 * UncheckedIOException.
 */
package br.com.calrerix.jogos.ws;

import br.com.calrerix.jogos.cartas.factory.ContextFactory;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.lib.excecao.LoginException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Sends every service call through consultar, which builds a GET to rest.url/servico with the name
 * and value pairs as a query string and sends it with one shared HttpClient. autenticar keeps the
 * player id and session from an accepted login, and isSessaoSubstituida sends those two back, so
 * it only checks anything after a successful login. A non-200 reply becomes a LoginException in
 * the three login calls and an IllegalStateException in the other text services. I/O failures and
 * interruptions become UncheckedIOException, except in isSessaoSubstituida, which throws the
 * IOException itself and does not check the status.
 */
public class ConsumoRestSingleton {

    /**
     * Created lazily by the synchronized getInstancia, so all callers share one client and one
     * stored session.
     */
    private static ConsumoRestSingleton instancia;

    /**
     * Connecting may take at most 5 s; consultar also gives each whole request 10 s.
     */
    private final HttpClient cliente = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
    /**
     * Only autenticar sets these two; while sessao is empty, no login has been accepted yet.
     */
    private long jogadorId;
    private String sessao = "";

    public static synchronized ConsumoRestSingleton getInstancia() {
        if (instancia == null) {
            instancia = new ConsumoRestSingleton();
        }
        return instancia;
    }

    private ConsumoRestSingleton() {
    }

    public IJogador autenticacao(String apelido, String senha) throws LoginException {
        return autenticar("autenticacao", "apelido", apelido, "senha", senha);
    }

    public IJogador autenticacaoPorCodigo(String codigo) throws LoginException {
        return autenticar("autenticacaoPorCodigo", "codigo", codigo);
    }

    public IJogador autenticacaoAutomatica() throws LoginException {
        return autenticar("autenticacaoAutomatica");
    }

    public void atualizaAcesso(long jogadorId, int jogoId, int mesaId, int cadeira) {
        consultarTexto("atualizaAcesso", "jogadorId", jogadorId, "jogoId", jogoId, "mesaId", mesaId, "cadeira", cadeira);
    }

    public List<JogadorListaForm> carregaListaJogador(int jogoId) {
        // Each line is one player, "id|apelido|sexo|mesa|cadeira", with sex and chair given as
        // enum ordinals; an empty body gives an empty list, and a short or non-numeric line
        // throws.
        return consultarTexto("carregaListaJogador", "jogoId", jogoId).lines()
                .map(linha -> linha.split(Pattern.quote("|")))
                .map(campos -> new JogadorListaForm(Long.parseLong(campos[0]), campos[1], SexoType.values()[Integer.parseInt(campos[2])],
                        Integer.parseInt(campos[3]), CadeiraMesaType.values()[Integer.parseInt(campos[4])]))
                .toList();
    }

    public long quantidadeJogador(int jogoId) {
        // trim drops the line break so the count parses.
        return Long.parseLong(consultarTexto("quantidadeJogador", "jogoId", jogoId).trim());
    }

    /**
     * Verdadeiro quando a mesma conta entrou de novo em outro lugar. Antes do login não há sessão
     * a verificar.
     */
    public boolean isSessaoSubstituida() throws IOException {
        if (sessao.isEmpty()) {
            return false;
        }
        // Only a body of "true", in any letter case, counts as replaced; any other body, whatever
        // the status, reads as false.
        return Boolean.parseBoolean(consultar("sessaoSubstituida", "jogadorId", jogadorId, "sessao", sessao).body().trim());
    }

    /**
     * Resposta aceita: "id|apelido|sexo|automatico|sessao"; recusada: o motivo em texto.
     */
    private IJogador autenticar(String servico, Object... parametros) throws LoginException {
        HttpResponse<String> resposta;
        try {
            resposta = consultar(servico, parametros);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        if (resposta.statusCode() != 200) {
            throw new LoginException(resposta.body());
        }
        // The split pattern is quoted because split takes a regex and a bare "|" would match
        // between every character; for example "7|joao|0|false|abc" gives id 7, sex ordinal 0,
        // automatic false and session "abc".
        String[] campos = resposta.body().trim().split(Pattern.quote("|"));
        // Stored before returning so the later session check sends the same id and session.
        jogadorId = Long.parseLong(campos[0]);
        sessao = campos[4];
        return new JogadorForm(jogadorId, campos[1], SexoType.values()[Integer.parseInt(campos[2])], Boolean.parseBoolean(campos[3]));
    }

    private String consultarTexto(String servico, Object... parametros) {
        try {
            HttpResponse<String> resposta = consultar(servico, parametros);
            if (resposta.statusCode() != 200) {
                throw new IllegalStateException(servico + ": " + resposta.statusCode() + " " + resposta.body());
            }
            return resposta.body();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Os parâmetros vêm aos pares, nome e valor.
     */
    private HttpResponse<String> consultar(String servico, Object... parametros) throws IOException {
        // Parameters must come in pairs; only values are URL-encoded, and the query keeps a
        // trailing "&", or ends in "?" when there are none.
        StringBuilder endereco = new StringBuilder(ContextFactory.consultar("rest.url")).append('/').append(servico).append('?');
        for (int i = 0; i < parametros.length; i += 2) {
            // For example ("jogoId", 2) appends "jogoId=2&", and a value "a b" becomes "a+b" under
            // form encoding.
            endereco.append(parametros[i]).append('=').append(URLEncoder.encode(String.valueOf(parametros[i + 1]), StandardCharsets.UTF_8)).append('&');
        }
        HttpRequest requisicao = HttpRequest.newBuilder(URI.create(endereco.toString())).timeout(Duration.ofSeconds(10)).GET().build();
        try {
            return cliente.send(requisicao, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (InterruptedException ex) {
            // The interrupt flag is set again so code up the stack still sees the interruption
            // after it is wrapped.
            Thread.currentThread().interrupt();
            throw new IOException(ex);
        }
    }
}
